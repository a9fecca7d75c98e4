/*
 * A full-screen canvas that drives a chat client through screens chosen by the static screenState.
 * paint hands drawing to LoginPainter or ChatLog, or draws the participant list itself. Key
 * presses are passed to MultiME.globalKeyPressed, and the navigation logic sits in __keyPressed.
 * Four TextBoxes collect the ID, password, room name and outgoing text. commandAction saves the
 * first three as records 1, 2 and 3 and copies them into LoginPainter. Sends and room actions go
 * through the static helpers of bt, which share the ChatLog arrays with this class.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * All screen and menu state is static, so bt, bv and the painters read and change it without
 * holding an instance.
 */
public final class bs extends Canvas implements CommandListener, PublicKeys {
  private TextBox idBox;
  private TextBox passwordBox;
  private TextBox roomBox;
  private TextBox messageBox;
  /**
   * Stays 0 until bv.startApp sets it to 1. The values are 1 login, 2 room entry, 3 chat log and 4
   * participant list; LEFT and RIGHT only move within 1 to 3.
   */
  public static int screenState;
  public static String edition;
  public bv midlet;
  public static int canvasWidth;
  /**
   * Must be 1 for the login screen's third entry to start a bt session; any other value only shows
   * ServerConfig2.msgDisabled.
   */
  public static int connectPending;
  public static bu recordStore;
  /**
   * 1 while the chat-screen menu is showing; FIRE then acts on selectedIndex 2 to 6 instead of
   * opening the message box.
   */
  public static int menuOpen;
  /**
   * Mirrors ChatLog.highlight; bt resets ChatLog.highlight to 0 after each batch of room messages
   * unless this is 1.
   */
  public static int highlightOn;
  /**
   * Vertical start passed to drawList for the participant list; reset to 20 whenever participants
   * are requested.
   */
  public static int scrollOffset;
  private Command idBackCommand;
  private Command idOkCommand;
  private Command passwordOkCommand;
  private Command passwordBackCommand;
  private Command roomBackCommand;
  private Command roomOkCommand;
  private Command messageBackCommand;
  private Command sendCommand;

  static {
    // Sets the same values as staticClinitSuperClone, so the two must be kept in step.
    MultiME.classLoaded("bs");
    edition = "asic";
    connectPending = 0;
    menuOpen = 0;
    highlightOn = 0;
    scrollOffset = 20;
  }

  public bs(bv midlet) {
    this.midlet = midlet;
    recordStore = new bu();
    recordStore.openStore();

    // Records 1, 2 and 3 hold the ID, password and room; on a first run a missing record reads
    // back as an empty string.
    LoginPainter.userId = recordStore.readRecord(1);
    LoginPainter.password = recordStore.readRecord(2);
    LoginPainter.roomName = recordStore.readRecord(3);

    recordStore.closeStore();

    // Each box takes up to 420 characters; only the password box masks its input.
    idBox = new TextBox("Enter mig33 ID:", "", 420,
        TextField.ANY);
    messageBox = new TextBox("Enter text to send:", "", 420,
        TextField.ANY);
    roomBox = new TextBox("Enter Chat Room :", "", 420,
        TextField.ANY);
    passwordBox = new TextBox("Enter password:", "", 420,
        TextField.PASSWORD);
    this.messageBackCommand = new Command("Back", Command.BACK, 0);
    this.sendCommand = new Command("Send", Command.OK, 0);
    this.roomBackCommand = new Command("Back", Command.BACK, 0);
    this.roomOkCommand = new Command("Ok", Command.OK, 0);
    this.idBackCommand = new Command("Back", Command.BACK, 0);
    this.idOkCommand = new Command("Ok", Command.OK, 0);
    this.passwordBackCommand = new Command("Back", Command.BACK, 0);
    this.passwordOkCommand = new Command("Ok", Command.OK, 0);

    this.idBox.addCommand(this.idOkCommand);
    this.idBox.addCommand(this.idBackCommand);
    this.passwordBox.addCommand(this.passwordOkCommand);
    this.passwordBox.addCommand(this.passwordBackCommand);

    this.roomBox.addCommand(this.roomOkCommand);
    this.roomBox.addCommand(this.roomBackCommand);

    this.messageBox.addCommand(this.sendCommand);
    this.messageBox.addCommand(this.messageBackCommand);

    // The canvas is the listener for every box, because FIRE attaches this as listener just before
    // showing a box.
    setCommandListener(this);

    LoginPainter.selectedIndex = 1;

    // Slot 100 is where a new line is staged before bt.shiftMessages moves it down; bt also writes
    // the room name into names[101].
    ChatLog.names = new String[106];
    ChatLog.texts = new String[106];

    // 25 entries, matching the 25 row labels drawn on screen 4.
    LoginPainter.participants = new String[25];
    for (int i = 0; i < 25; ++i) {
      LoginPainter.participants[i] = "";
    }

    for (int i = 0; i < 105; ++i) {
      ChatLog.texts[i] = "";
      ChatLog.names[i] = "";
    }
  }

  /**
   * Caches the size in the static fields so code outside the canvas can use it.
   */
  public final void paint(Graphics g) {
    bs.canvasHeight = getHeight();
    bs.canvasWidth = getWidth();

    switch (screenState) {
      case 1:
        LoginPainter.paintLogin(g, getWidth(), getHeight());
        break;

      case 2:
        LoginPainter.paintRoom(g, getWidth(), getHeight());
        break;

      case 3:
        ChatLog.drawChatScreen(g, getWidth(), getHeight());
        break;

      case 4:
        // Row labels 1 to 25, one per participants slot.
        int[] rows = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22, 23, 24, 25 };
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());

        LoginPainter.drawList(g, LoginPainter.participants, 10, scrollOffset, getWidth(),
            LoginPainter.participantCount, rows);

        LoginPainter.drawSoftKeys(g, getWidth(), getHeight(), "Back", "Select");
    }
  }

  /**
   * MultiME.previewCommandAction may consume the command first. Each Ok saves its box to its
   * record (ID 1, password 2, room 3), updates LoginPainter and returns to the canvas; Back
   * returns without saving anything.
   */
  public final void commandAction(Command command, Displayable displayable) {
    if (MultiME.previewCommandAction(this, command, displayable))
      return;

    if (command == this.idOkCommand) {
      recordStore.openStore();
      recordStore.setRecord(this.idBox.getString(), 1);

      recordStore.closeStore();

      LoginPainter.userId = this.idBox.getString();
      repaint();
      bv.curr = this;
      bv.dsp.setCurrent(this);
    }

    // The non-short-circuit | evaluates all four comparisons, but the result is the same as with
    // ||.
    if ((command == this.idBackCommand)
        | (command == this.passwordBackCommand)
        | (command == this.roomBackCommand)
        | (command == this.messageBackCommand)) {
      bv.curr = this;
      bv.dsp.setCurrent(this);
    }

    if (command == this.passwordOkCommand) {
      recordStore.openStore();
      recordStore.setRecord(this.passwordBox.getString(), 2);

      recordStore.closeStore();

      LoginPainter.password = this.passwordBox.getString();
      repaint();
      bv.curr = this;
      bv.dsp.setCurrent(this);
    }

    if (command == this.roomOkCommand) {
      recordStore.openStore();
      recordStore.setRecord(this.roomBox.getString(), 3);

      recordStore.closeStore();

      LoginPainter.roomName = this.roomBox.getString();
      repaint();
      bv.curr = this;
      bv.dsp.setCurrent(this);
    }

    // With empty text no branch matches, so the message box stays on screen.
    if ((command == this.sendCommand)
        && (this.messageBox.getString().compareTo("") != 0)) {
      bt.sendRoomMessage(LoginPainter.userId, LoginPainter.roomName,
          this.messageBox.getString());
      // The line is staged in slot 100 and shiftMessages moves it to slot 99, where it joins the
      // visible log.
      ChatLog.names[100] = LoginPainter.userId;
      ChatLog.texts[100] = this.messageBox.getString();
      menuOpen = 0;
      repaint();
      bt.shiftMessages();
      this.messageBox.setString("");
      bv.curr = this;
      bv.dsp.setCurrent(this);
    }
  }

  public static int canvasHeight;

  /**
   * Every press goes through MultiME.globalKeyPressed; the handling for this canvas is in
   * __keyPressed.
   */
  public void keyPressed(int keyCode) {
    MultiME.globalKeyPressed(this, keyCode);
  }

  /**
   * Re-applies the static initializer's values; staticSuperCleaningRoutine is its counterpart that
   * clears them.
   */
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("bs");
    edition = "asic";
    connectPending = 0;
    menuOpen = 0;
    highlightOn = 0;
    scrollOffset = 20;
  }

  /**
   * keyCode -6 becomes the private action 250, handled as back/menu, and -7 is treated as FIRE;
   * other keys use their game action.
   */
  public void __keyPressed(int keyCode) {
    int action = getGameAction(keyCode);

    if (keyCode == -6)
      action = 250;
    else if (keyCode == -7) {
      action = FIRE;
    }
    repaint();

    switch (action) {
      // Steps back a screen and resets the selection; on screen 4 LEFT returns to 3.
      case LEFT:
        menuOpen = 0;

        if (screenState != 1) {
          --screenState;
          LoginPainter.selectedIndex = 1;
        }
        repaint();
        break;

      case RIGHT:
        menuOpen = 0;

        // Stepping forward stops at 3, so screen 4 cannot be reached from this branch.
        if (screenState != 3) {
          ++screenState;
          LoginPainter.selectedIndex = 1;
        }
        repaint();
        break;

      case UP:
        // Moving the selection depends on the current screen, so the screen number is passed
        // along.
        MessageCodec.selectUp(screenState);

        repaint();

        break;

      case DOWN:
        MessageCodec.selectDown(screenState);
        repaint();

        break;

      case FIRE:
        // Login entries: 1 edits the ID, 2 edits the password, 3 connects.
        if (screenState == 1) {
          if (LoginPainter.selectedIndex == 1) {
            bv.curr = this.idBox;
            bv.dsp.setCurrent(this.idBox);
            this.idBox.setCommandListener(this);
          } else if (LoginPainter.selectedIndex == 2) {
            bv.curr = this.passwordBox;
            bv.dsp.setCurrent(this.passwordBox);
            this.passwordBox.setCommandListener(this);
          } else if (LoginPainter.selectedIndex == 3) {
            if (connectPending == 1) {
              LoginPainter.selectedIndex = 1;
              // Switches to room entry before the login completes; the bt thread reports progress
              // through LoginPainter.statusMessage.
              screenState = 2;

              new bt().start();

              repaint();
            } else {
              LoginPainter.statusMessage = ServerConfig2.msgDisabled;

              bv.canv.repaint();
            }

          }

        } else if (screenState == 2) {
          // Room entries: 1 edits the room name, 2 clears the log, sends the join and opens the
          // chat screen.
          if (LoginPainter.selectedIndex == 1) {
            bv.curr = this.roomBox;
            bv.dsp.setCurrent(this.roomBox);
            this.roomBox.setCommandListener(this);
          } else if (LoginPainter.selectedIndex == 2) {
            LoginPainter.selectedIndex = 1;
            screenState = 3;

            bt.clearMessages();
            bt.sendJoinRoom(LoginPainter.roomName);
            repaint();
          }
        } else if (screenState == 3) {
          // With the menu closed, FIRE opens the message box; with it open, 6 leaves, 5 lists
          // participants, 4 clears the log, 3 toggles highlighting and 2 exits.
          if (menuOpen == 0) {
            bv.curr = this.messageBox;
            bv.dsp.setCurrent(this.messageBox);
            this.messageBox.setCommandListener(this);
          } else if (LoginPainter.selectedIndex == 6) {
            bt.sendLeaveRoom(LoginPainter.roomName);
            screenState = 2;
            LoginPainter.selectedIndex = 1;
            menuOpen = 0;
            repaint();
          } else if (LoginPainter.selectedIndex == 5) {
            // Only sends the request; bt parses the reply into LoginPainter.participantCount.
            scrollOffset = 20;
            bt.sendParticipantsRequest(LoginPainter.roomName);
            LoginPainter.selectedIndex = 1;
            menuOpen = 0;
            repaint();
          } else if (LoginPainter.selectedIndex == 4) {
            bt.clearMessages();
            LoginPainter.selectedIndex = 1;
            menuOpen = 0;
            repaint();
          } else if (LoginPainter.selectedIndex == 3) {
            // A second press of entry 3 turns highlighting back off.
            if (highlightOn != 1) {
              highlightOn = 1;
              ChatLog.highlight = 1;
              menuOpen = 0;
            } else {
              highlightOn = 0;
              ChatLog.highlight = 0;
            }

            LoginPainter.selectedIndex = 1;
            menuOpen = 0;
            repaint();
          } else if (LoginPainter.selectedIndex == 2) {
            this.midlet.exitMIDlet();
          }
        } else if (screenState == 4) {
          // Counts back from the end of the list: with 10 participants and selectedIndex 1 it
          // picks participants[9].
          bt.sendVoteKick(LoginPainter.roomName,
              LoginPainter.participants[(LoginPainter.participantCount - LoginPainter.selectedIndex)]);
          LoginPainter.selectedIndex = 1;
          screenState = 3;
          repaint();
        }

        break;

      // The tests run in sequence, but each state change goes to a screen tested earlier, so each
      // press runs one branch. On chat the key toggles the menu, opening it with entry 6
      // preselected.
      case 250:
        if (screenState == 1) {
          this.midlet.exitMIDlet();
        }

        if (screenState == 2) {
          LoginPainter.selectedIndex = 1;
          screenState = 1;
          repaint();
        }
        if (screenState == 3) {
          if (menuOpen == 1) {
            LoginPainter.selectedIndex = 1;
            menuOpen = 0;
          } else {
            LoginPainter.selectedIndex = 6;
            menuOpen = 1;

          }

          repaint();
        }

        // Returns to chat without a repaint here; the repaint near the top of this method ran
        // before the switch.
        if (screenState == 4) {
          LoginPainter.selectedIndex = 1;
          screenState = 3;
        }
    }
  }

  public void keyRepeated(int keyCode) {
    MultiME.globalKeyRepeated(this, keyCode);
  }

  /**
   * Repeats and releases are routed through MultiME but need no handling on this canvas.
   */
  public void __keyRepeated(int keyCode) {
  }

  public void keyReleased(int keyCode) {
    MultiME.globalKeyReleased(this, keyCode);
  }

  public void __keyReleased(int keyCode) {
  }

  /**
   * Clears recordStore as well, so the constructor must run again before commandAction can save
   * anything.
   */
  public static void staticSuperCleaningRoutine() {
    screenState = 0;
    canvasHeight = 0;
    edition = null;
    canvasWidth = 0;
    connectPending = 0;
    recordStore = null;
    menuOpen = 0;
    highlightOn = 0;
    scrollOffset = 0;
  }

}
