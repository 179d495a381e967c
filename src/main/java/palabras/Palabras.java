/*
 * Runs a word-guessing game for two players and routes every command through commandAction, which
 * first checks which screen sent it and then which command fired. The menu leads to the game
 * canvas or to an instructions canvas. From the canvas, Configurar asks for the target word, and
 * Letras and Palabra ask for a letter or a whole-word guess. Each text box hands its input to the
 * canvas and returns to it. The canvas calls configurar back to swap its own commands as rounds
 * start and end.
 */
package palabras;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import utils.SimpleStringCanvas;

public class Palabras extends MIDlet implements CommandListener
{

	private List lstMain;

	private Command cmdOk;
	private Command cmdBack;
	private Command cmdExit;
	private Command cmdConfigurar;
	private Command cmdLetras;
	private Command cmdPalabra;

	private PalabrasCanvas game;

	private TextBox txtPalabraMeta;
	private TextBox txtPalabraProceso;
	private TextBox txtLetras;
	/**
	 * Limits both word text boxes to 12 characters.
	 */
	private int maxSize = 12;

	private SimpleStringCanvas sscTexto;
	private String file = "/palabras/instrucciones.txt";

	public Palabras ()
	{
		initialize ();
	}

	private void initialize()
	{
		cmdBack    = new Command ("Atrás", Command.BACK, 3);
	  	cmdConfigurar = new Command ("Configurar", Command.OK, 2);
	  	cmdLetras  = new Command ("Letras", Command.OK, 1);
	  	cmdPalabra = new Command ("Palabra", Command.OK, 2);

    	cmdOk      = new Command ("Ok", Command.OK, 2);
    	cmdExit    = new Command ("Salir", Command.EXIT, 1);
		lstMain = new List ("Palabras", Choice.IMPLICIT, new String[] {"JUGAR", "INSTRUCCIONES"}, null);
		// Selecting a list item fires cmdOk, so the menu branch reads getSelectedIndex to pick the
		// screen.
		lstMain.setSelectCommand ( cmdOk );
		lstMain.addCommand (cmdExit);
		lstMain.setCommandListener (this);
		txtPalabraMeta = new TextBox (  "Ingrese Palabra:", null, maxSize, 0 );
		txtPalabraMeta.addCommand (cmdBack);
		txtPalabraMeta.addCommand (cmdOk);
		txtPalabraMeta.setCommandListener (this);
		txtPalabraProceso = new TextBox (  "Ingrese Palabra:", null, maxSize, 0 );
		txtPalabraProceso.addCommand (cmdBack);
		txtPalabraProceso.addCommand (cmdOk);
		txtPalabraProceso.setCommandListener (this);
		// A capacity of 1 forces each letter guess to be a single character.
		txtLetras = new TextBox (  "Ingrese Letra(s):", null, 1, TextField.NON_PREDICTIVE );
		txtLetras.addCommand (cmdBack);
		txtLetras.addCommand (cmdOk);
		txtLetras.setCommandListener (this);
		// The canvas starts with only Back and Configurar; Letras and Palabra appear after a word
		// is set.
		game = new PalabrasCanvas (this);
		game.addCommand (cmdBack);
		game.addCommand (cmdConfigurar);
		game.setCommandListener (this);
		getDisplay().setCurrent ( lstMain );
		sscTexto = new SimpleStringCanvas ( file );// file es el nombre del archivo que se imprimira en pantalla
		sscTexto.addCommand (cmdBack);
		sscTexto.setCommandListener (this);
	}

    /**
     * The canvas calls this with false from reiniciar, which enables guessing, and with true from
     * sumar when a round ends, which offers a new word.
     */
    public void configurar (boolean reinicio)
    {
		if (reinicio)
		{
			game.removeCommand (cmdPalabra);//Oculta el comando Palabra
			game.removeCommand (cmdLetras);//Oculta el comando Letras
			game.addCommand (cmdConfigurar);//Muestra el comando Configurar
		}
		else
		{
			game.removeCommand (cmdConfigurar);//Oculta el comando Configurar
			game.addCommand (cmdLetras);//Muestra el comando Letras
			game.addCommand (cmdPalabra);//Muestra el comando Palabra
		}
    }

    public void commandAction ( Command command, Displayable displayable )
	{

    	// cmdOk and cmdBack are shared by several screens, so each branch must test the
    	// displayable before acting.
    	if ( (displayable == sscTexto) && (command == cmdBack))
    		getDisplay().setCurrent ( lstMain );

		if ( displayable == game )
		{
			if ( command == cmdConfigurar )
			{
				txtPalabraMeta.setString ("");
				getDisplay().setCurrent ( txtPalabraMeta );
			}
			if ( command == cmdLetras )
			{
				txtLetras.setString ("");
				getDisplay().setCurrent ( txtLetras );
			}
			if ( command == cmdPalabra )
			{
				txtPalabraProceso.setString ("");
				getDisplay().setCurrent ( txtPalabraProceso );
			}
			if ( command == cmdBack )//Retorna al menu principal
				getDisplay().setCurrent ( lstMain );
		}

		if (displayable == lstMain)
		 {
			if (command == cmdOk )
			{
				switch (lstMain.getSelectedIndex())
				{
					case 0:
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

		if (displayable == txtPalabraMeta)
		{
			if (command == cmdOk )
			{
				String txt = txtPalabraMeta.getString ();
				// An empty word is ignored and the text box stays open. Otherwise setPalabra must
				// run before reiniciar, because reiniciar repaints using the new word.
				if ( txt.length ()>0 )
				{
					game.setPalabra( txt );
					game.reiniciar ();
					getDisplay().setCurrent ( game );
				}
			}
			if (command == cmdBack )
			{
				getDisplay().setCurrent ( game );
			}
		}

    	if (displayable == txtLetras)
    	{
			if ( command == cmdOk )
			{
				// addInput returns false for a letter already played, and also for empty input,
				// since indexOf of an empty string is 0. In both cases the text box stays on
				// screen.
				if ( game.addInput ( txtLetras.getString() ) )
				getDisplay().setCurrent ( game );
			}
			if ( command == cmdBack )
				getDisplay().setCurrent ( game );
		}

		if ( displayable == txtPalabraProceso )
    	{
			if ( command == cmdOk )
			{
				// setInput sets the used chances to the maximum before evaluating, so a whole-word
				// guess always ends the round, scored as a hit or a miss.
				game.setInput( txtPalabraProceso.getString() );
				getDisplay().setCurrent ( game );
			}
			if ( command == cmdBack )
				getDisplay().setCurrent ( game );
		}
	}

	/**
	 * All setup happens in the constructor, so nothing is needed here.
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
		// Clears the display and runs destroyApp's cleanup before notifyDestroyed tells the
		// platform the MIDlet has ended.
		getDisplay().setCurrent ( null );
		destroyApp ( true );
        notifyDestroyed ();
	}
}
