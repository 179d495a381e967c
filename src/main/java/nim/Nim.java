/*
 * Runs a MIDlet whose implicit menu list leads to a Nim game canvas or an instructions screen. The
 * constructor builds all three screens once and shows the list. commandAction is the one listener
 * for every screen: it switches screens on the shared Back and select commands, and ends the
 * MIDlet on Exit. The game canvas keeps its state between visits, because Back only swaps the
 * current screen.
 */
package nim;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import utils.SimpleStringCanvas;

/**
 * Same menu structure as Talnezo. NimCanvas has no thread, so Back only changes the screen.
 */
public class Nim extends MIDlet implements CommandListener  {
  private List lstMain;
  private Command cmdOk;
  private Command cmdBack;
  private Command cmdExit;
  private NimCanvas game;
  private SimpleStringCanvas sscTexto;
  private String file= "/nim/instrucciones.txt";
  public Nim() {
    initialize();
  }

  private void initialize() {
    cmdBack = new Command("Atrás", Command.BACK, 3);
    // ITEM type, unlike Talnezo's OK. It is the list's select command, so choosing an entry fires
    // it.
    cmdOk = new Command("OK", Command.ITEM, 2);
    cmdExit = new Command("Salir", Command.EXIT, 1);
    lstMain = new List("Nim", Choice.IMPLICIT, new String[] { "JUGAR", "INSTRUCCIONES" }, null);
    lstMain.setSelectCommand(cmdOk);
    lstMain.addCommand(cmdExit);
    lstMain.setCommandListener(this);
    game = new NimCanvas();
    game.addCommand(cmdBack);
    game.setCommandListener(this);
    getDisplay().setCurrent(lstMain);
  	sscTexto= new SimpleStringCanvas(file);
    sscTexto.addCommand(cmdBack);
    sscTexto.setCommandListener(this);   
    
  }

  /**
   * Back is checked first and for any screen, so it returns to the list from both the game and the
   * instructions. The list branch then maps the selected index: 0 to the game, 1 to the
   * instructions.
   */
  public void commandAction(Command command, Displayable displayable) 
  {
    if (command ==cmdBack)  	
      getDisplay().setCurrent(lstMain);
    if (displayable == lstMain) {
      if (command == cmdOk) {
        switch (lstMain.getSelectedIndex()) {
          case 0:
            getDisplay().setCurrent(game);
            break;
        case 1:
               getDisplay().setCurrent(sscTexto);
  	        break;
          
        }
      } 
        if (command == cmdExit) {
        exitMIDlet();
      }
      
    }
    
  }  

  public void startApp() {
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  public Display getDisplay() {
    return Display.getDisplay(this);
  }

  /**
   * destroyApp has an empty body here, so exiting only clears the current screen and notifies the
   * platform.
   */
  public void exitMIDlet() {
    getDisplay().setCurrent(null);
    destroyApp(true);
    notifyDestroyed();
  }
}
