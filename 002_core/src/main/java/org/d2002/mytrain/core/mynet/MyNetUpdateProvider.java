package org.d2002.mytrain.core.mynet;

import com.jcraft.jzlib.GZIPOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.List;

import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.Assert;
import org.osgi.framework.Bundle;

/**
 * A provider maintains the content of any device update through the MyNet server.
 *
 */
public abstract class MyNetUpdateProvider {

	/**
	 * Process a MyNet request 
	 * @param deviceTypeId
	 * @param svcHandler
	 * @throws IOException 
	 */
	abstract void processRequest (String deviceTypeId, MyNetUpdateServiceHandler svcHandler) throws IOException ;

	
	/**
	 * Compute MyNet archive item for an archive name
	 */
	abstract String getUpdateArchiveURL(String urlPattern, MyNetUpdateServiceHandler svcHandler, String deviceTypeId) ;

	
	
	/**
	 * Recursively collect all file entries of a bundle folder into the list
	 */
	public void scanBundleEntries(List<String> l ,Bundle b,String endFolder) {
		// Files are appended to the caller's list, which must not be null.
		Assert.isNotNull(l);
		Enumeration<String>  e= b.getEntryPaths(endFolder);
		// getEntryPaths returns null when the folder has no entries, so an empty or missing folder
		// adds nothing.
		if (e!=null)
			while (e.hasMoreElements()) {
				String entry = e.nextElement();
				// A path ending in "/" is a folder and is walked recursively, so only file paths
				// reach the list.
				if (entry.endsWith("/")) 
					scanBundleEntries(l,b,entry);
				else
					l.add(entry);
			}	
	}

	/*
	 * get size and crc, of the gzip compressed or of the original content 
	 */
	public SizeAndCRCOutputStream getBundleResourceDetails(Bundle currentBundle,String bundleEntryPath,boolean gzip) throws IOException{
		URL u = currentBundle.getEntry(bundleEntryPath);
		SizeAndCRCOutputStream so = new SizeAndCRCOutputStream();
		// The content is always compressed. The outer counter sees the raw bytes, and the inner
		// counter sees the gzip bytes written into it.
		GZIPOutputStream gos = new GZIPOutputStream(so);
		SizeAndCRCOutputStream soo = new SizeAndCRCOutputStream(gos);
		Misc.copyStream(u.openStream(), soo);
		soo.flush();
		// Closing the outer counter also closes the gzip stream, which writes the gzip trailer.
		// The compressed size is only complete after this.
		soo.close();
		return (gzip)?so:soo; 
	}	


	/**
	 * Send bundle resource, optionally gzip compressed
	 */
	public void transmitBundleResource (Bundle currentBundle,String bundleEntryPath,boolean gzip,MyNetUpdateServiceHandler svcHandler,OutputStream os,boolean addContentLength) throws IOException{
		URL u = currentBundle.getEntry(bundleEntryPath);

		System.out.println("Uploading "+bundleEntryPath+"["+u+"]");

		
		// supply content length
		if (addContentLength) {
			// The length comes from a separate full read of the resource. It matches the bytes
			// sent below only because both paths use a default GZIPOutputStream.
			SizeAndCRCOutputStream sos = getBundleResourceDetails(currentBundle,bundleEntryPath,gzip);
			svcHandler.setResponseContentLength(sos.getSize());
		}
		InputStream is = u.openStream();
		if (gzip) {
			GZIPOutputStream gos = new GZIPOutputStream(os);
			Misc.copyStream(is, gos);
			gos.flush();
			// Closing the gzip stream finishes the gzip data and also closes os. The uncompressed
			// branch leaves os open.
			gos.close();
		} else	{
			Misc.copyStream(is,os);
		}
	}
}
