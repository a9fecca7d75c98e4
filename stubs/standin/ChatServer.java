/*
 * Stand-in for the chat server and the update server, both out of reach: one program on loopback.
 * The chat port speaks the packets of unnamed.MessageCodec, with users from users.txt
 * ("ID password" a line); the HTTP port answers the version file with a text that names
 * no edition, so the update (licence) check always refuses.
 * Usage: ChatServer [chatPort [httpPort [usersFile]]], by default 9119, 9120, stubs/standin/users.txt.
 */
package standin;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.sun.net.httpserver.HttpServer;

import unnamed.MessageCodec;

public final class ChatServer extends Thread
{
    private static final String RS = MessageCodec.RS, US = MessageCodec.US;
    private static final Map<String, String> users = new HashMap<String, String>();
    /** room name in lower case -> its members */
    private static final Map<String, List<ChatServer>> rooms = new HashMap<String, List<ChatServer>>();
    private static final Random random = new Random();

    private final Socket socket;
    private OutputStream out;
    private String id = "?";
    private String challenge;
    private boolean loggedIn;

    private ChatServer(Socket socket)
    {
        this.socket = socket;
    }

    public static void main(String[] args) throws IOException
    {
        int chatPort = args.length > 0 ? Integer.parseInt(args[0]) : 9119;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 9120;
        BufferedReader reader = new BufferedReader(new FileReader(args.length > 2 ? args[2] : "stubs/standin/users.txt"));
        for (String line; (line = reader.readLine()) != null;)
        {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 2)
                users.put(parts[0], parts[1]);
        }
        reader.close();

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", exchange -> {
            System.out.println("http " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "version 1.0\n".getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();

        final ServerSocket server = new ServerSocket(chatPort, 50, InetAddress.getLoopbackAddress());
        System.out.println("chat on " + chatPort + ", version file on http " + httpPort + ", " + users.size() + " users");
        Thread accept = new Thread(() -> {
            try
            {
                while (true)
                    new ChatServer(server.accept()).start();
            }
            catch (IOException e)
            {
                System.out.println("chat port closed: " + e);
            }
        });
        accept.start();
    }

    public void run()
    {
        try
        {
            out = socket.getOutputStream();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true)
            {
                byte[] header = new byte[9];
                in.readFully(header);
                byte[] payload = new byte[(header[7] & 0xff) << 8 | header[8] & 0xff];
                in.readFully(payload);
                String text = payload.length > 6 ? new String(payload, 6, payload.length - 6, "ISO-8859-1") : "";
                handle((header[1] & 0xff) << 8 | header[2] & 0xff, text);
            }
        }
        catch (IOException e)
        {
            System.out.println(id + " disconnected");
        }
        finally
        {
            synchronized (rooms)
            {
                for (List<ChatServer> members : rooms.values())
                    members.remove(this);
            }
        }
    }

    private void handle(int type, String text) throws IOException
    {
        System.out.println(id + " type 0x" + Integer.toHexString(type) + ": " + text.replace(RS, "<RS>").replace(US, "<US>"));
        if (type == MessageCodec.LOGIN)
        {
            id = text;
            challenge = String.valueOf(random.nextInt(1000000000));
            send(MessageCodec.packet(MessageCodec.LOGIN, challenge));
        }
        else if (type == MessageCodec.HASH)
        {
            String password = users.get(id);
            loggedIn = password != null
                && text.equals(String.valueOf((String.valueOf(challenge.hashCode()) + password).hashCode()));
            send(MessageCodec.packet(MessageCodec.NOTICE, loggedIn ? "Welcome " + id : "Login failed"));
        }
        else if (!loggedIn)
        {
            System.out.println(id + " is not logged in: ignored");
        }
        else if (type == MessageCodec.JOIN)
        {
            synchronized (rooms)
            {
                List<ChatServer> members = rooms.get(text.toLowerCase());
                if (members == null)
                    rooms.put(text.toLowerCase(), members = new ArrayList<ChatServer>());
                if (!members.contains(this))
                    members.add(this);
            }
            tell(text, text, id + " has joined", null);
        }
        else if (type == MessageCodec.LEAVE)
        {
            synchronized (rooms)
            {
                List<ChatServer> members = rooms.get(text.toLowerCase());
                if (members != null)
                    members.remove(this);
            }
            tell(text, text, id + " has left", null);
        }
        else if (type == MessageCodec.ROOM)
        {
            String room = text.substring(1, text.indexOf(US));
            tell(room, id, text.substring(text.lastIndexOf(US) + 1), this);
        }
        else if (type == MessageCodec.PARTICIPANTS)
        {
            String names = "";
            for (ChatServer member : members(text))
                names += RS + member.id;
            send(MessageCodec.packet(MessageCodec.PARTICIPANTS, names));
        }
        else if (type == MessageCodec.VOTE)
        {
            String room = text.substring(1, text.indexOf(US));
            String name = text.substring(text.indexOf(US) + 1);
            tell(room, room, "A vote to kick " + name.toLowerCase() + " was started by " + id, null);
        }
    }

    private static List<ChatServer> members(String room)
    {
        synchronized (rooms)
        {
            List<ChatServer> members = rooms.get(room.toLowerCase());
            return members == null ? new ArrayList<ChatServer>() : new ArrayList<ChatServer>(members);
        }
    }

    /** a room line to every member of the room but one */
    private static void tell(String room, String sender, String message, ChatServer except)
    {
        String packet = MessageCodec.encodeRoom(room, sender, message);
        for (ChatServer member : members(room))
        {
            if (member != except)
            {
                try
                {
                    member.send(packet);
                }
                catch (IOException e)
                {
                    System.out.println(member.id + " unreachable");
                }
            }
        }
    }

    private synchronized void send(String packet) throws IOException
    {
        out.write(packet.getBytes("ISO-8859-1"));
        out.flush();
    }
}
