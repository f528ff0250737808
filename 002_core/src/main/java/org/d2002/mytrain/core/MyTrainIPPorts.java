package org.d2002.mytrain.core;

import java.net.InetAddress;

import org.d2002.util.misc.Misc;

@SuppressWarnings("nls")
public class MyTrainIPPorts
{
    /**
     * Group address in the IPv4 multicast range (system property mytrain.mynet.group may replace it);
     * the values below are port numbers.
     */
    public static final InetAddress MYNETIP = Misc.getInetAddressByName(System.getProperty("mytrain.mynet.group", "224.20.02.251"));
    public static final int MYNET = 2001;
    public static final int MYNET_WEBSOCKET = 81;
    public static final int SPROG = 2002;
    public static final int MYSIG = 2004;
    public static final int SPEEDOMETER = 2005;
    public static final int SDMU2 = 2006;
}
