/*
 * A network session on its own thread, plus static send helpers the UI calls. run shows a status
 * message and then runSession opens a socket to ServerConfig2.serverUrl. It sends the user ID,
 * reads a challenge packet, hashes it with the password appended, and sends the login. It then
 * reads framed packets until an error, sorting them by their first four bytes into room messages,
 * participant lists and server notices. The static streams it opens are the ones every send helper
 * writes to, so those helpers need a session to have started first.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import multime.MultiME;

public final class bt extends Thread {
  public static DataInputStream inputStream;
  public static OutputStream outputStream;

  static {
    MultiME.classLoaded("bt");
  }

  public final void run() {
    LoginPainter.statusMessage = ServerConfig2.msgConnecting;

    bv.canv.repaint();

    runSession();
  }

  private static void runSession() {
    try {
      SocketConnection socketConnection = (SocketConnection) Connector.open(ServerConfig2.serverUrl);

      outputStream = socketConnection.openOutputStream();
      inputStream = socketConnection.openDataInputStream();

      int end = 11;
      String challengePacket = "";
      int previous = 0;
      int current = 0;

      LoginPainter.statusMessage = ServerConfig2.msgLoggingIn;

      bv.canv.repaint();

      outputStream.write(MessageCodec.encodeUserId(LoginPainter.userId).getBytes());

      outputStream.flush();

      LoginPainter.statusMessage = ServerConfig2.msgReadingHash;
      bv.canv.repaint();

      // bytes 8 and 9 of the header hold the payload length
      for (int i = 1; i <= end; ++i) {
        previous = current;
        current = inputStream.read();
        if (current < 0)
          throw new IOException("Connection lost!");

        challengePacket = challengePacket + (char) current;

        if (i == 9) {
          end = current + previous * 256 + i;

          LoginPainter.statusMessage = ServerConfig2.msgSendingHash;
          bv.canv.repaint();
        }
      }

      // The challenge is the text after the first 15 characters. A shorter packet throws
      // StringIndexOutOfBoundsException, which is caught at the bottom.
      String challenge = challengePacket.substring(15);
      String hash = MessageCodec.hashChallenge(challenge);

      hash = hash + LoginPainter.password;

      outputStream.write(MessageCodec.encodeLogin(hash).getBytes());
      outputStream.flush();

      String packet = null;

      int voteEscaped = 0;

      // j counts packets forever; the log is cleared at packets 0, 95, 190 and so on.
      for (int j = 0;; ++j) {
        if (j % 95 == 0) {
          clearMessages();
        }

        packet = "";

        previous = 0;
        current = 0;
        end = 11;
        // Header bytes are signed, so 0xF4 compares as -12 and 0xC4 as -60 below.
        byte[] header = new byte[4];
        for (int i = 0; i < 4; ++i)
          header[i] = 0;
        for (int i = 1; i <= end; ++i) {
          previous = current;
          current = inputStream.read();
          if (current < 0)
            throw new IOException("Connection lost!");

          if (i == 1)
            header[0] = (byte) current;

          if (i == 2)
            header[1] = (byte) current;

          if (i == 3)
            header[2] = (byte) current;

          if (i == 4)
            header[3] = (byte) current;

          packet = packet + (char) current;

          if (i == 9) {
            end = i + (current + previous * 256);
          }
        }

        // Only the first six packets (j 0 to 5) update the login status line.
        if ((MessageCodec.matchCount(packet, ServerConfig2.msgFailed) > 0)
            && (j < 6)) {
          LoginPainter.statusMessage = ServerConfig2.msgLoginFailed;
          bv.canv.repaint();
        } else if (j < 6) {
          LoginPainter.statusMessage = ServerConfig2.msgLoginSuccess;
          bv.canv.repaint();
        }

        // A vote-kick packet naming this user in the current room makes the client leave it.
        // voteEscaped stays 1 until the next room-message packet logs a notice.
        if ((MessageCodec.matchCount(packet, ServerConfig2.msgVoteKick
            + LoginPainter.userId.toLowerCase()) > 0)
            && (MessageCodec.extractName(packet).toLowerCase().compareTo(
                LoginPainter.roomName.toLowerCase()) == 0)) {
          sendLeaveRoom(LoginPainter.roomName);
          voteEscaped = 1;
        }

        MessageCodec.recordPacket(packet);

        if ((header[0] == 2) && (header[1] == 1) && (header[2] == -12)
            && (header[3] == 0)) {
          if (MessageCodec.extractRoom(packet).toLowerCase().compareTo(
              LoginPainter.roomName.toLowerCase()) == 0) {
            ChatLog.names[101] = MessageCodec.extractRoom(packet);

            // Starts at entry 1 and skips entries with an empty name or message. Each entry is
            // staged in slot 100 and shifted into the log.
            for (int i = 1; i < MessageCodec.entryCount; ++i) {
              if ((MessageCodec.extractMessage(MessageCodec.entries[i]).length() <= 0)
                  || (MessageCodec.extractName(MessageCodec.entries[i]).length() <= 0))
                continue;
              ChatLog.texts[100] = MessageCodec.extractMessage(MessageCodec.entries[i]);
              ChatLog.names[100] = MessageCodec.extractName(MessageCodec.entries[i]);

              bv.canv.repaint();

              shiftMessages();
            }

            if (bs.highlightOn == 0) {
              ChatLog.highlight = 0;
            }

          }

          if (voteEscaped == 1) {
            ChatLog.texts[100] = ServerConfig2.msgTryRun;
            ChatLog.names[100] = ServerConfig2.selfLabel;
            bv.canv.repaint();
            shiftMessages();
            voteEscaped = 0;
          }
        } else if ((header[0] == 2) && (header[1] == 2) && (header[2] == -60)
            && (header[3] == 0)) {
          LoginPainter.participantCount = MessageCodec.parseParticipants(MessageCodec.extractBody(packet));
        } else if ((header[0] == 2) && (header[1] == 0) && (header[2] == 0)
            && (header[3] == 0)) {
          ChatLog.texts[100] = MessageCodec.extractBody(packet);
          ChatLog.names[100] = "SERVER";

          bv.canv.repaint();

          shiftMessages();
        }
      }
    } catch (IOException e) {
      LoginPainter.statusMessage = e.getMessage();

      bv.canv.repaint();
    } catch (StringIndexOutOfBoundsException e) {
      ChatLog.texts[100] = "SOutOfBoundsException 4";
      ChatLog.names[100] = "SYSTEM";

      bv.canv.repaint();
    }
  }

  /**
   * Moves slots 1 to 101 down one place: slot 0 is dropped, a line staged in 100 lands in 99, and
   * slot 100 takes whatever slot 101 holds.
   */
  public static void shiftMessages() {
    for (int i = 0; i < 101; ++i) {
      ChatLog.names[i] = ChatLog.names[(i + 1)];
      ChatLog.texts[i] = ChatLog.texts[(i + 1)];
    }

    bv.canv.repaint();
  }

  /**
   * Empties slots 0 to 100 only and resets paging to 5 lines from offset 0.
   */
  public static void clearMessages() {
    for (int i = 0; i < 101; ++i) {
      ChatLog.names[i] = "";
      ChatLog.texts[i] = "";
    }

    ChatLog.pageSize = 5;
    ChatLog.lineOffset = 0;

    bv.canv.repaint();
  }

  /**
   * The send helpers share one pattern: encode with MessageCodec, write, flush, and on failure
   * stage an error in slot 100 without shifting it.
   */
  public static void sendJoinRoom(String str) {
    try {
      outputStream.write(MessageCodec.encodeJoinRoom(str).getBytes());

      outputStream.flush();
    } catch (Exception e) {
      ChatLog.texts[100] = "Error in connection!";
      ChatLog.names[100] = "SYSTEM";
      LoginPainter.statusMessage = "Connection lost!";

      bv.canv.repaint();
    }
  }

  public static void sendLeaveRoom(String roomName) {
    try {
      outputStream.write(MessageCodec.encodeLeaveRoom(roomName).getBytes());

      outputStream.flush();
    } catch (Exception e) {
      ChatLog.texts[100] = "Error in connection!";
      ChatLog.names[100] = "SYSTEM";
      LoginPainter.statusMessage = "Connection lost!";

      bv.canv.repaint();
    }
  }

  public static void sendParticipantsRequest(String roomName) {
    try {
      outputStream.write(MessageCodec.encodeParticipantsRequest(roomName).getBytes());

      outputStream.flush();
    } catch (Exception e) {
      ChatLog.texts[100] = "Error in connection!";
      ChatLog.names[100] = "SYSTEM";
      LoginPainter.statusMessage = "Connection lost!";

      bv.canv.repaint();
    }
  }

  /**
   * Unlike most other helpers this catches only IOException.
   */
  public static void sendVoteKick(String toUser, String message) {
    try {
      outputStream.write(MessageCodec.encodeVoteKick(toUser, message).getBytes());

      outputStream.flush();
    } catch (IOException e) {
      ChatLog.texts[100] = "Error in connection!";
      ChatLog.names[100] = "SYSTEM";
      LoginPainter.statusMessage = "Connection lost!";

      bv.canv.repaint();
    }
  }

  public static void sendRefresh() {
    try {
      outputStream.write(MessageCodec.encodeRefresh().getBytes());

      outputStream.flush();
    } catch (IOException e) {
      ChatLog.texts[100] = "Error in connection!";
      ChatLog.names[100] = "SYSTEM";
      LoginPainter.statusMessage = "Connection lost!";

      bv.canv.repaint();
    }
  }

  public static void sendRoomMessage(String currentUser, String roomName, String message) {
    try {
      outputStream.write(MessageCodec.encodeRoom(roomName, currentUser, message).getBytes());

      outputStream.flush();
    } catch (Exception e) {
      ChatLog.texts[100] = "Error in connection!";
      ChatLog.names[100] = "SYSTEM";
      LoginPainter.statusMessage = "Connection lost!";

      bv.canv.repaint();
    }
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("bt");
  }

  /**
   * Drops the streams so helper calls need a new session.
   */
  public static void staticSuperCleaningRoutine() {
    inputStream = null;
    outputStream = null;
  }

}
