/*
 * Counts and checksums every byte written, passing each byte on to a wrapped stream when one is
 * given; with no delegate it only measures, so content can be sized without being kept.
 */
package org.d2002.mytrain.core.mynet;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Compute size & CRC on files to be provide by mynet provider
 *
 */
public class SizeAndCRCOutputStream extends OutputStream {
	private OutputStream delegate;
    private CRC32X crc= new CRC32X(0xedb88320);
	/**
	 * Byte count is an int, so totals above Integer.MAX_VALUE wrap to negative.
	 */
	private int size=0;
	
	public SizeAndCRCOutputStream () {
		super();
		crc.reset();
	}
	
	public SizeAndCRCOutputStream(OutputStream os) {
		delegate = os;
		crc.reset();
	}	
	
	/**
	 * Only the single-byte write is overridden, so array writes reach it one byte at a time
	 * through OutputStream's default loop.
	 */
	@Override
	public void write(int b) throws IOException {
		if (delegate!=null)
			delegate.write(b);
		crc.update(new byte[]{(byte)b});
		size++;
	}
		
	@Override
	public void flush() throws IOException {
		if (delegate!=null)	delegate.flush();
		super.flush();
	}
	
	@Override
	public void close() throws IOException {
		if (delegate!=null)	delegate.close();
		super.close();
	}
		
	public OutputStream getDelegate() {
		return delegate;
	}

	public int getCRC() {
		return (int) (crc.getValue());
	}

	public int getSize() {
		return size;
	}

	@Override
	public String toString() {
		return String.valueOf(delegate)+", CRC=0x"+Integer.toHexString(getCRC())+", Size="+getSize();
	}

	
}
