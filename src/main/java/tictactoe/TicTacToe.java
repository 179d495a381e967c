/*
 * Runs a tic-tac-toe game with a menu that leads to the game canvas or to an instructions canvas.
 * Choosing JUGAR resets the board before showing it. Any Back command returns to the menu,
 * whichever screen sent it.
 */
package tictactoe;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import utils.SimpleStringCanvas;

public class TicTacToe extends MIDlet implements CommandListener
{
    private List lstMain;

    private Command cmdOk;
    private Command cmdBack;
    private Command cmdExit;

    private TicTacToeCanvas game;

    private SimpleStringCanvas sscTexto;
    private String file = "/tictactoe/instrucciones.txt";

    public TicTacToe ()
    {
        initialize ();
    }

    private void initialize() 
   	{
	    cmdBack    = new Command ("Atrás", Command.BACK, 3);
	    // Selecting a menu item fires this command, because it is set as the list's select
	    // command.
	    cmdOk      = new Command ("OK", Command.ITEM, 2);
	    cmdExit    = new Command ("Salir", Command.EXIT, 1);
                                         
	    lstMain = new List ("TicTacToe", Choice.IMPLICIT, 
				    new String[] {"JUGAR", "INSTRUCCIONES"},
				    null);
	    lstMain.setSelectCommand ( cmdOk );
	    lstMain.addCommand (cmdExit);
	    lstMain.setCommandListener (this);
	
	    game = new TicTacToeCanvas ();
	    game.addCommand (cmdBack);
	    game.setCommandListener (this);
	    
	    getDisplay().setCurrent ( lstMain );
                     
	    sscTexto = new SimpleStringCanvas ( file );// file es el nombre del archivo que se imprimira en pantalla
	    sscTexto.addCommand (cmdBack);
	    sscTexto.setCommandListener (this);
	}
               
    public void commandAction ( Command command, Displayable displayable ) 
    {
        // Back is checked without the displayable because both the canvas and the instructions
        // screen return to the menu.
        if (command == cmdBack)//Retorna al menu principal
           getDisplay().setCurrent ( lstMain );
        
        if (displayable == lstMain)
        {
            if (command == cmdOk )
            {
            	switch (lstMain.getSelectedIndex())
			    {
			    	case 0: 
			               // Resetting first clears the board, flips the starting player and
			               // counts the game. The game counter starts at -1, so the first game
			               // shows " / 0".
			               game.reiniciar ();
			               getDisplay().setCurrent ( game );
			               break;
			    	case 1: 
	                       getDisplay().setCurrent ( sscTexto ); 
	                       break;
	        	}
       		}
            if ( command == cmdExit )
                exitMIDlet ();
        }
    }
    
    /**
     * All setup happens in the constructor.
     */
    public void startApp ()
    {
    
    }

    public void pauseApp ()
    {
    }

    public void destroyApp (boolean unconditional) 
    {
    }

    public Display getDisplay () 
    {
        return Display.getDisplay ( this );
    }

    public void exitMIDlet () 
    {
        getDisplay().setCurrent ( null );
        destroyApp ( true );
        notifyDestroyed ();
    }
}
