/*
 * Fetches a text body over HTTP from ServerConfig2.versionUrl on its own thread and turns the
 * result into a state code in bs.connectPending. The code is 1 when MessageCodec.matchCount of the
 * body and bs.edition is above zero, 2 when it is not, and 3 with a status message on an I/O
 * error. Each outcome then repaints the canvas in bv.canv, and LoginPainter.paintLogin picks its
 * status line from that code.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;

import multime.MultiME;

public final class LoginCheckThread2 extends Thread
{
    
    public static DataInputStream responseStream;

    public final void run()
    {
        
        try
        {
        	
        	HttpConnection connection=(HttpConnection)Connector.open(ServerConfig2.versionUrl);
            connection.openOutputStream();

            // handles the response
            responseStream=connection.openDataInputStream();
            String response="";
            int responseByte=0x00000000/*0*/;
            // Loops until read() returns -1; that final -1 is also cast and appended before the
            // loop test ends.
            while (responseByte!=-0x00000001/*-1*/)
            {
                responseByte=responseStream.read();
                response=new StringBuffer().append(response).append((char)responseByte).toString();
            }
            
    		//  check for response's validity
    		
    		if (MessageCodec.matchCount(response, bs.edition)>0x00000000/*0*/)
    		{
    			bs.connectPending=0x00000001/*1*/;
    		}
    		else
    		{
    			bs.connectPending=0x00000002/*2*/;
    		}
    		((Canvas)bv.canv).repaint();
            
            // response is processed
            responseStream.close();
            connection.close();
        }
        catch (EOFException eof)
        {
            MultiME.out.println("EOF");
        }
        catch (IOException ioe)
        {
            // Code 3 selects paintLogin's connection error line, while statusMessage is what
            // paintRoom shows.
            bs.connectPending=0x00000003/*3*/; 
            LoginPainter.statusMessage="Connection error!";
            ((Canvas)bv.canv).repaint();
        }
    }

    static
    {
        MultiME.classLoaded("cj");
    }

    public LoginCheckThread2()
    {
        super();
    }

    public static void staticClinitSuperClone(){
    	MultiME.classLoaded("cj");
    }
    
    public static void staticSuperCleaningRoutine()
    {
        responseStream=null;
    }

}
