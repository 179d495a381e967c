/*
 * Runs a MIDlet with a menu list that leads to a ball game canvas or an instructions screen.
 * initialize builds every screen and starts the canvas thread at once. commandAction pauses that
 * thread's repainting whenever Back is used and resumes it when JUGAR is chosen, and destroyApp
 * stops it, so the thread lives from construction until exit.
 */
package talnezo;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import utils.SimpleStringCanvas;

public class Talnezo extends MIDlet implements CommandListener  {
  private List lstMain;
  private Command cmdOk;
  private Command cmdBack;
  private Command cmdExit;
  private TalnezoCanvas game;
  private SimpleStringCanvas sscTexto;
  private String file= "/talnezo/instrucciones.txt";
  
  public Talnezo() {
    initialize();
  }

  private void initialize() {
    cmdBack = new Command("Atrás", Command.BACK, 3);
    cmdOk = new Command("Ok", Command.OK, 2);
    cmdExit = new Command("Salir", Command.EXIT, 1);
    lstMain = new List("Talnezo", Choice.IMPLICIT, new String[] { "JUGAR", "INSTRUCCIONES" }, null);
    lstMain.setSelectCommand(cmdOk);
    lstMain.addCommand(cmdExit);
    lstMain.setCommandListener(this);
    game = new TalnezoCanvas();
    game.addCommand(cmdBack);
    game.setCommandListener(this);
    getDisplay().setCurrent(lstMain);
    sscTexto= new SimpleStringCanvas(file);
    sscTexto.addCommand(cmdBack);
    sscTexto.setCommandListener(this); 
    game.start();
  }

  public void commandAction(Command command, Displayable displayable) 
  {
  	// pausar only clears a flag, so Back runs it from the instructions screen as well as from the
  	// game.
  	if(command ==cmdBack){
  	game.pausar();
  	getDisplay().setCurrent(lstMain);
  	}
    if (displayable == lstMain) {
      if (command == cmdOk) {
        switch (lstMain.getSelectedIndex()) {
          case 0:
                // continuar runs before the canvas is shown, so repaints, which also advance the
                // ball, resume as the game appears.
                game.continuar();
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
    // Ends the canvas thread's loop; exitMIDlet calls this before notifyDestroyed.
    game.detener();
  }

  public Display getDisplay() {
    return Display.getDisplay(this);
  }

  public void exitMIDlet() {
    getDisplay().setCurrent(null);
    destroyApp(true);
    notifyDestroyed();
  }
}
