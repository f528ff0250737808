/*
 * Reads speed frames from a SpeedOMeter over a socket, averages them and reports one speed roughly
 * each second. open() optionally checks the local IP relay, then registers a socket listener,
 * starts the polling thread (run) and opens the socket. The listener joins incoming chunks in
 * buffer, cuts frames at ';', turns each valid frame into a speed sample and adds it to
 * speedSum/speedCount under this object's monitor. run() drains those totals each tick and calls
 * processMessage. Socket errors, unexpected closes and open failures go through lostConnection,
 * which calls close() and reports a ConnectionLostException to the controller.
 */
package org.d2002.mytrain.cube.sdmu.controller.connector.speedometer;

import java.net.URI;

import org.d2002.mytrain.core.mynet.IPRelayManager;
import org.d2002.mytrain.cube.sdmu.controller.ISdmuController;
import org.d2002.mytrain.cube.sdmu.controller.connector.AbstractSDMUConnectorExtended;
import org.d2002.mytrain.cube.sdmu.controller.exception.ConnectionLostException;
import org.d2002.mytrain.cube.sdmu.controller.exception.ResetDistanceException;
import org.d2002.mytrain.cube.sdmu.model.sdmu.Sdmu.Sdmu;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.swt.util.StatusException;
import org.d2002.util.misc.ECloseRaison;
import org.d2002.util.misc.ISocketControllerListener;
import org.d2002.util.misc.Misc;
import org.d2002.util.misc.SocketController;
import org.d2002.util.rap.Activator;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class SpeedOMeterConnector extends AbstractSDMUConnectorExtended  implements Runnable
{
    /** URI Scheme for this connector */
    public static final String URL_SCHEME = "som";

    /**
     * Capacity of the reassembly buffer; any chunk that would push the unconsumed bytes past it
     * raises "Buffer overflow".
     */
    private static final int BUFFER_SIZE = 1024;

    private Thread poolingThread = null;
    private URI uri = null;
    private SocketController socketController;
    /**
     * Positions 0..bufferOffset-1 hold bytes received but not yet ended by a ';'.
     */
    private byte[] buffer;
    private int bufferOffset;
    /**
     * speedSum and speedCount are shared by the listener thread and run(), and both sides touch
     * them only inside synchronized blocks on this object.
     */
    private double speedSum;
    private int speedCount;
    private String firmware = "?";
    /**
     * While true, the next chunk may fill the buffer to exactly 1024 bytes; after that, each chunk
     * must leave at least one byte free.
     */
    private boolean firstMessage = true;

    public SpeedOMeterConnector ( ISdmuController controller, URI aUri ) {
        super( controller );
        // Only "som" URIs are accepted; any other scheme fails the Eclipse assertion before the
        // URI is stored.
        Assert.isTrue(aUri.getScheme().equals(URL_SCHEME), "Invalid URL scheme : " + aUri );
        this.uri = aUri;
    }

    @Override
    public void open( IProgressMonitor monitor ) throws Exception
    {
        super.open( monitor );

        // The relay check runs only for a loopback host; any other host is opened directly.
        if ( uri.getHost().equals( "localhost" ) || uri.getHost().equals( "127.0.0.1") ) {
            monitor.setTaskName("Detection périphérique SpeedOMeter Bachrus");
            IStatus status = IPRelayManager.getInstance().getIPRelayStatus("SpeedOMeter Bachrus", uri.getPort()).getStatus();
            if (!status.isOK()) {
                throw new StatusException("Périphérique USB introuvable",status);
            }
        }

        // The buffer and flag are reset on each open, and the listener is registered before the
        // socket is opened.
        try {
            buffer = new byte[BUFFER_SIZE];
            bufferOffset = 0;
            firstMessage = true;

            socketController = new SocketController( uri.getHost(), uri.getPort(), false, 0);
            socketController.addListener( new ISocketControllerListener() {
                public void onOpen( SocketController socket , boolean reopening )
                {
                    ((Sdmu)getSDMUController().getModel()).setConnected(true);
                    speedSum = 0;
                    speedCount = 0;
                    firstMessage = true;
                }

                public void onException(SocketController socket, Exception e ) {
                    Activator.logger.openErrorBox("Erreur de connexion avec le SpeedOMeter",e);
                    // Any socket exception pops up an error box and then tears the connector down.
                    lostConnection(e);
                }

                public void onDataAvailable(SocketController socket, byte[] data ) {
                    if ( data.length == 0 ) {
                        return;
                    }
                    // Example: with 1000 bytes pending, a 24-byte chunk is refused after the first
                    // message (1024 ≥ 1024) but accepted as the first one.
                    if ( bufferOffset + data.length > BUFFER_SIZE
                            || ( bufferOffset + data.length >= BUFFER_SIZE && ! firstMessage ) ) {
                        throw new RuntimeException("Buffer overflow");
                    }
                    firstMessage = false;
                    System.arraycopy( data, 0, buffer, bufferOffset, data.length );
                    bufferOffset += data.length;

                    boolean stop = false;
                    while ( ! stop ) {
                        stop = true;
                        // The scan stops at the first ';'; after a frame is consumed, the outer
                        // loop rescans from index 0.
                        for ( int i=0; i < bufferOffset; i++ ) {
                            if ( buffer[i] == (byte)';') {
                                // Valid frames start with ':' and have at least 8 characters
                                // before ';', e.g. ":4001234;" gives i = 8; shorter or unmarked
                                // frames are still removed but ignored.
                                boolean valid = buffer[0] == (byte) ':' && i >= 8;
                                String frame = new String( buffer, 0, i );
                                // The bytes after ';' move to the front, so the buffer keeps only
                                // the unfinished tail.
                                System.arraycopy( buffer, i+1, buffer, 0, bufferOffset - i - 1 );
                                bufferOffset -= i+1;
                                if ( valid ) {
                                    // Characters 2–7 are a hex period count, e.g. "001234" = 4660.
                                    int count = Integer.valueOf( frame.substring( 2, 8 ), 16 );
                                    double circ = 0.0;
                                    // Character 1 must be a decimal digit; anything else throws
                                    // NumberFormatException here.
                                    int serie = Integer.valueOf( frame.substring( 1, 2 ));
                                    switch ( serie ) {
                                    case 4: {
                                        circ = 12.566399574279785;
                                        firmware = "S40";
                                    }
                                    break;
                                    case 5: {
                                        circ = 18.849599838256836;
                                        firmware = "S50";
                                    }
                                    break;
                                    case 6: {
                                        circ = 50.265499114990234;
                                        firmware = "S60";
                                    }
                                    break;
                                    // Any serie other than 4, 5 or 6 marks the model firmware
                                    // "???" and throws an Error out of the listener.
                                    default: {
                                        ((Sdmu)getSDMUController().getModel()).setFirmware("???");
                                        throw new Error("Invalid serie identifier ["+serie+"]");
                                    }
                                    }

                                    // A zero count yields no sample, which also avoids dividing by
                                    // zero below.
                                    if ( count != 0 ) {

                                        // This is integer division before widening: a count of 7
                                        // gives 214285, not 214285.71.
                                        double freq = 1500000 / count ;
                                        double scale = ((Sdmu)getSDMUController().getModel()).getScale().getValue() / 10 ;

                                        // Example: serie 4, count 1500 → freq 1000 →
                                        // (1000/24)·12.5664/1000 ≈ 0.524, times scale.
                                        double sampleSpeed =
                                            ( freq /  24 )* circ * scale / 1000.0;

                                        synchronized( SpeedOMeterConnector.this ) {
                                            speedSum += sampleSpeed;
                                            speedCount++;
                                        }
                                    }
                                }
                                stop = false; // note: there can be multiple messages in the buffer
                                break; // the scan starts again on the shifted buffer
                            }
                        }
                    }
                }

                public void onClose(SocketController socket , ECloseRaison raison )
                {
                    // Only a close requested by the user is silent; every other reason is reported
                    // as a lost connection.
                    if ( ! raison.equals(ECloseRaison.user) ) {
                        lostConnection( new Exception("Connection fermée par "+raison));
                    }
                }

            } );

            poolingThread = new Thread( this );
            poolingThread.start();
            // The polling thread is already running when the socket opens, so samples taken from
            // the first frame onward are averaged.
            this.socketController.open( true );
        } catch ( Exception e ){
            JobAnyWhere.openError(monitor, "MyCube", "Erreur durant l'activation de la connection au SpeedOMeter");

            Activator.logger.error( e );
            // On failure the user sees an error, the connector is closed and reported, and the
            // exception is still rethrown to the caller.
            lostConnection( e );

            throw e;
        }
    }

    @Override
    public void close( IProgressMonitor monitor )
    {
        // disconnect SDMU model(s)
        super.close( monitor );

        // stop pooling thread
        if ( poolingThread != null ) {
            // The interrupt wakes run() from its wait, and clearing the field also ends its loop
            // at the next check.
            poolingThread.interrupt();
            poolingThread = null;

            while ( poolingThread != null ) Misc.waitTimeout( 50 );
        }
        if ( this.socketController != null && this.socketController.isOpen() ) {
            this.socketController.close();
        }
        this.socketController = null;

        ((Sdmu)getSDMUController().getModel()).setConnected(false);
    }

    /**
     * Dumps the cause to stderr, closes the connector with no monitor, then hands a
     * ConnectionLostException to the controller.
     */
    private void lostConnection( Exception e ) {
        System.out.flush();
        System.err.println( "<<<<<< SpeedOMeter CLOSING on ERROR>>>>>>" );
        e.printStackTrace();
        System.err.flush();
        close( null );
        getSDMUController().processException( new ConnectionLostException( e ) );
        System.err.println( "<<<<<< SpeedOMeter CLOSING on ERROR completed >>>>>>" );
    }

    @Override
    public boolean isOpen()
    {
        // Open means a socket controller exists, not that the socket itself is connected; close()
        // clears it.
        if ( this.socketController != null ) return true;
        return false;
    }

    @Override
    public void resetDistance()
    {
        // Distance reset is not supported, so the controller receives a ResetDistanceException
        // wrapping "Non disponible".
        getSDMUController().processException( new ResetDistanceException( new Exception("Non disponible")));
    }

    @Override
    public void resetError()
    {
        // Error reset is not supported either and reports the same exception type as
        // resetDistance.
        getSDMUController().processException( new ResetDistanceException( new Exception("Non disponible")));
    }

    /**
     * Every ~998 ms, sends the mean of the samples collected since the previous tick, or 0.0 if
     * there were none. An interrupt ends the loop, clearing poolingThread only while it still holds
     * this thread; any other exception clears poolingThread and ends the loop.
     */
    @Override
    public void run()
    {
        try {
            // close() sets poolingThread to null, so the loop also ends after the next tick even
            // if the interrupt is missed.
            while ( poolingThread != null ) {
                try {
                    synchronized( this ) {
                        wait( 998 );
                    }
                    double speed = 0.0;
                    synchronized( this ) {
                        int speedCount = this.speedCount;
                        // The mean is taken and the totals are cleared in one locked block, so a
                        // sample arriving meanwhile counts toward the next tick.
                        if ( this.speedCount > 0 ) {
                            speed = speedSum / this.speedCount;
                            this.speedSum = 0;
                            this.speedCount = 0;
                        }

                     }
                     // This call happens outside the lock, so a slow processMessage does not block
                     // the listener from adding samples.
                     processMessage( speed , 0, firmware );
                     System.out.println( Thread.currentThread() );
                }
                catch( InterruptedException e ) {
                    System.out.println( "INTERRUPTED");
                    if ( poolingThread == Thread.currentThread() ) {
                        poolingThread = null;
                    }
                    return;
                }
                catch ( Exception ex ) {
                    ex.printStackTrace();
                    poolingThread = null;
                    return;
                }
            }
        }
        catch ( Exception ex ){
            ex.printStackTrace();
        }
    }

}
