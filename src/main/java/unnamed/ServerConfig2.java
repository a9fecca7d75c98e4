/*
 * Holds the program's status strings and two endpoint URLs as static fields. The static
 * initializer and staticClinitSuperClone assign the same thirteen values, and
 * staticSuperCleaningRoutine nulls all of them. The clone must therefore run again after a
 * cleanup, before any field is read.
 */
package unnamed;

import multime.MultiME;

public final class ServerConfig2
{
    public static String msgDisabled;
    public static String msgConnecting;
    public static String serverUrl;
    public static String msgLoggingIn;
    public static String msgReadingHash;
    public static String msgSendingHash;
    public static String msgFailed;
    public static String msgLoginFailed;
    public static String msgLoginSuccess;
    public static String msgVoteKick;
    public static String msgTryRun;
    public static String selfLabel;
    public static String versionUrl;

    static
    {
        MultiME.classLoaded("ci");

        ServerConfig2.msgDisabled="Software disabled!"; 
        ServerConfig2.msgConnecting="Connecting ...";
        // System.getProperty yields the built-in default when the serverUrl property is unset; the
        // socket: scheme is the Generic Connection Framework form for a raw TCP connection.
        ServerConfig2.serverUrl=System.getProperty("serverUrl","socket://203.0.113.10:9119"); 
        ServerConfig2.msgLoggingIn="Logging in ...";
        ServerConfig2.msgReadingHash="Reading hash ...";
        ServerConfig2.msgSendingHash="Sending hash ...";
        ServerConfig2.msgFailed="failed";   
        ServerConfig2.msgLoginFailed="Login Failed!";
        ServerConfig2.msgLoginSuccess="Login Success!";
        ServerConfig2.msgVoteKick="A vote to kick ";
        ServerConfig2.msgTryRun="coba tuk berlari.....";      
        ServerConfig2.selfLabel="aku";     
        // LoginCheckThread2 opens this with Connector.open and casts the result to HttpConnection,
        // so an override must be an http URL.
        ServerConfig2.versionUrl=System.getProperty("versionUrl","http://updates.example/jar/basic.txt"); 
    }

    /**
     * Makes the same assignments as the static initializer, so the system properties are read
     * again each time it runs.
     */
    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ci");

        ServerConfig2.msgDisabled="Software disabled!"; 
        ServerConfig2.msgConnecting="Connecting ...";
        ServerConfig2.serverUrl=System.getProperty("serverUrl","socket://203.0.113.10:9119"); 
        ServerConfig2.msgLoggingIn="Logging in ...";
        ServerConfig2.msgReadingHash="Reading hash ...";
        ServerConfig2.msgSendingHash="Sending hash ...";
        ServerConfig2.msgFailed="failed";   
        ServerConfig2.msgLoginFailed="Login Failed!";
        ServerConfig2.msgLoginSuccess="Login Success!";
        ServerConfig2.msgVoteKick="A vote to kick ";
        ServerConfig2.msgTryRun="coba tuk berlari.....";      
        ServerConfig2.selfLabel="aku";     
        ServerConfig2.versionUrl=System.getProperty("versionUrl","http://updates.example/jar/basic.txt"); 
    }

    /**
     * Leaves all thirteen fields null until staticClinitSuperClone runs.
     */
    public static void staticSuperCleaningRoutine()
    {
        ServerConfig2.msgDisabled=null;
        ServerConfig2.msgConnecting=null;
        ServerConfig2.serverUrl=null;
        ServerConfig2.msgLoggingIn=null;
        ServerConfig2.msgReadingHash=null;
        ServerConfig2.msgSendingHash=null;
        ServerConfig2.msgFailed=null;
        ServerConfig2.msgLoginFailed=null;
        ServerConfig2.msgLoginSuccess=null;
        ServerConfig2.msgVoteKick=null;
        ServerConfig2.msgTryRun=null;
        ServerConfig2.selfLabel=null;
        ServerConfig2.versionUrl=null;
    }

    public ServerConfig2()
    {
        super();
    }

}
