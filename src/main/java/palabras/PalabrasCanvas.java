package palabras;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Two-player word guessing canvas. turno stays fixed for a whole round and only alternates between
 * rounds, in reiniciar.
 */
public class PalabrasCanvas extends GameCanvas
{
	private int width,height;

	private boolean fullScreenMode = false;//Verdadero: ocupara toda la pantalla
									      //Falso: pantalla normal
	private boolean initurno = false;//Variable que controla al primer turno
    private boolean turno = true;//false: turno de A | true: turno de B
    private boolean flagini = true;//Control de inicio
    private boolean flagfin = false;//Control de Fin
    private boolean mismo = false;//true: la palabra se completo en la jugada del turno
    							 //false: se acabaron las oportunidades

    private int tamLetra = 16;//tamaño de fuente
	private int ascore = 0;//puntaje de A
	private int bscore = 0;//puntaje de B
    private int partidas = 0;//numero de partidas
    private int inix = 2;//Constante x
    private int iniy = 32;//Constante y

    private int numOportunidades = 0;
    private int maxOportunidades = 7;

	private Vector jugadas;//Jugadas

	private String strPalabraMeta = "";//String de la palabra meta
	private String strPalabraProceso = "";//String de la palabra meta con ?
	private String strLetrasFalladas = "";//String de las letras falladas de la palabra meta
	private String strLetras = "";//String Jugadas

    private char[] chaPalabraMeta;//array char de la palabra meta
    private char[] chaPalabraProceso;//array char de la palabra meta con ?

    private Palabras midPalabras;

	public PalabrasCanvas ( Palabras midPalabras )
	{
		super ( false );
		setFullScreenMode ( fullScreenMode );
		width  = getWidth ();
		height = getHeight();
		this.midPalabras = midPalabras;
	}

    public void reiniciar ()
    {
		midPalabras.configurar (false);
		strLetrasFalladas = "";
		strLetras = "";
		mismo = false;
		// initurno starts false, so the first round is played with turno true (B's turn).
		initurno = !initurno;
		turno = initurno;
		flagini = true;
		flagfin = false;
		partidas++;
		repaint ();
    }

    public void setPalabra( String palabra )
  	{
        strPalabraMeta    = palabra.toLowerCase();
        chaPalabraMeta    = strPalabraMeta.toCharArray();
        strPalabraProceso = "";

        //genera ? de manera dinamica para la palabra en proceso
        for (byte i=0; i<strPalabraMeta.length(); i++)
        	strPalabraProceso = strPalabraProceso+"?";

        //array de char que será modificado por evaluarLetras(String)
        chaPalabraProceso = strPalabraProceso.toCharArray();
	}

	public boolean addInput ( String input )
  	{
        String strChar = input.toLowerCase();

        // Rejects any letter already played, and also an empty string, since indexOf("") is 0.
        // evaluarLetras reads charAt(0) and relies on this.
        if ( strLetras.indexOf( strChar )>=0 )
            return false;

        evaluarLetras ( strChar );

		return true;
	}

    public void setInput ( String input )
    {
    	strPalabraProceso = input;
    	// Forcing the counter to the limit makes evaluarPalabras end the round even when the guess
    	// is wrong. The guess then shows on the failed-letters line.
    	numOportunidades = maxOportunidades;
    	evaluarPalabras ();
    	strLetrasFalladas = input.toLowerCase();
    }

  	public void evaluarLetras ( String strChar )
  	{
		int index = strPalabraMeta.indexOf( strChar );
		if ( index>=0 )//la letra esta en la palabra meta
		{
			//inicia el cambio de ?
			for ( byte i=0; i<chaPalabraMeta.length; i++ )
				if (chaPalabraMeta[i] == strChar.charAt(0))
					chaPalabraProceso[i] =  strChar.charAt(0);

			//compensa el incremento de evaluarPalabras: acertar no gasta oportunidad
			numOportunidades--;
			strPalabraProceso = String.valueOf ( chaPalabraProceso );
		}
		else //la letra no esta en la palabra meta
			strLetrasFalladas = strLetrasFalladas + strChar;

		//registra la letra jugada
		strLetras = strLetras + strChar;

		evaluarPalabras (); //verifica si termino la partida
  	}

	public void evaluarPalabras ()
  	{
		//verificar si en una misma jugada se completo la palabra
		if ( strPalabraMeta.equalsIgnoreCase (strPalabraProceso ) )
		{
			mismo = true;//suma puntaje a lo que era turno
			sumar ();
		}else{
			// The check runs before the increment, and a correct letter's decrement cancels it.
			// After six misses the counter is 6 and "* 1" shows; the seventh miss ends the round.
			if ( numOportunidades>=(maxOportunidades-1) )
			{
				mismo = false;//se usa cuando no se completa la palabra en la misma jugada
				sumar ();
			}
			else
				numOportunidades++;
		}
  	}

	public void sumar ()
  	{
		numOportunidades = 0;
	    strPalabraProceso = strPalabraMeta;
	    midPalabras.configurar (true);
	    flagfin = true;

	    // The player whose turn it is scores when the word is completed; otherwise the other
	    // player scores. For example, with turno true B gets the point if mismo is true and A gets
	    // it if mismo is false.
	    if (mismo^turno)
    		ascore++;
    	else
    		bscore++;
  	}

	/* Metodo paint se encarga del graficado.
	* Grafica la pantalla inicial con todo en blanco
	* tomar en cuenta color NEGRO 0, BLANCO 16777215, AZUL 255 , ROJO 16711680
	*/
	public void paint (Graphics g )
	{
		if (flagini)//Si es el inicio de juego entonces inicia en blanco la pantalla
		{
			setFullScreenMode ( fullScreenMode );
			g.setColor(16777215);
			g.fillRect ( 0, 0, width, height );
			flagini = false;
		}

		g.setColor(16777215);
		g.fillRect ( 0, 0, width, height );

		g.setFont (Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, tamLetra));

		g.setColor(255);
		g.drawString("A: "+String.valueOf(ascore),10,0,Graphics.LEFT | Graphics.TOP);
		g.setColor(16711680);
		g.drawString("B: "+String.valueOf(bscore), 49, 0, Graphics.LEFT | Graphics.TOP);

		if (!turno)
			g.setColor(255);//turno de A: azul
		else
			g.setColor(16711680);

		g.drawString ( "? "+strPalabraMeta.length()+" letras", inix, iniy + 0 + 2, Graphics.LEFT | Graphics.TOP );
		g.drawString ( ">"+strPalabraProceso,    inix, iniy + 22 + 2, Graphics.LEFT | Graphics.TOP );
		g.drawString ( "="+strLetrasFalladas,     inix, iniy + 44 + 2, Graphics.LEFT | Graphics.TOP );

  	    String oportun = String.valueOf ( (maxOportunidades-numOportunidades) );
		// Never displays a negative count.
		oportun = ((maxOportunidades-numOportunidades)>=0)?oportun:"0";

		g.drawString ( "* "+oportun, width-32,  0, Graphics.LEFT | Graphics.TOP );

		if (flagfin)//imprime la flecha indicando quien gano el punto
		{
			if (mismo^turno)//gano A: azul
				g.setColor(255);
			else
				g.setColor(16711680);
			// x 26 and 65 put the arrow just right of the A and B score labels drawn at x 10 and
			// 49.
			g.drawString("^",(mismo^turno)?26:65,14,Graphics.LEFT | Graphics.TOP);
		}
	}
}
