package tictactoe;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import utils.FichaC;
import utils.FichaX;

/**
 * Board state lives in fillLinea, one counter per line: 0 left column, 1 top row, 2 right column,
 * 3 bottom row, 4 and 5 diagonals, 6 centre column, 7 centre row.
 */
public class TicTacToeCanvas extends GameCanvas
{
	private int width,height;
	
	private boolean fullScreenMode = true;//Verdadero: ocupara toda la pantalla
									      //Falso: pantalla normal
	private boolean initurno = false;
    private boolean turno = false;
    private boolean flagini = true;
    private boolean flagjugada = false;//jugada aun sin dibujar
    
    private int tamLetra = 16;
	private int cscore = 0;
	private int xscore = 0;
    /**
     * reiniciar runs before the first game, so the counter shows 0 during it.
     */
    private int partidas = -1;
    
    private int inix = 5;
    private int iniy = 32;
    private int dist = 30;
    private int longlin = 90;
	
    private FichaX fx;
    private FichaC fc;
	
	private Vector jugadas;
	private Vector lineas;
	private int[] fillLinea;
	
    //líneas que pasan por cada casillero (teclas 1 a 9)
    private int[][] matriz = new int[][] {
										{0,1,4},
										{1,6},
										{1,2,5},
										{0,7},
										{4,5,6,7},
										{2,7},
										{0,3,5},
										{3,6},
										{2,3,4}
									};
	
	public TicTacToeCanvas ()
	{
		super ( false );
		setFullScreenMode ( fullScreenMode  );
		width  = getWidth ();
		height = getHeight();
		
		fc = new FichaC();
		fx = new FichaX();
		
		jugadas = new Vector ();
		lineas  = new Vector ();
		fillLinea = new int[8];
		for (int i=0;i<fillLinea.length;i++)
			fillLinea[i] = 0;
	}
	
	/**
	 * Values: 0 means empty; 1 to 3 means only FichaX pieces (turno true); 4, 8 and 12 mean only
	 * FichaC pieces. Any negative value means both players are on the line, and adding 1 to -20
	 * keeps it negative. A value of 3 or 12 is a full line.
	 */
	public boolean insertarJugada ( int linea )
	{
		//fillLinea: estado de cada una de las 8 líneas
		//+1 por ficha de un jugador, +4 por ficha del otro
		//-20: línea bloqueada por tener fichas de ambos
		
		if (fillLinea[linea]==0)
		{
			if ( turno )
				fillLinea[linea] += 1;
			else
				fillLinea[linea] += 4;
		}
		else
		{	
			if (fillLinea [linea]<4)
			{//si llego negativo ya no se vuelve a tomar
				if ( turno )
					fillLinea[linea] += 1;
				else
					fillLinea[linea] = -20;
					
				if ( fillLinea [linea]==3 )
					return true;
			}
			else
			{
				if ( turno )
					fillLinea[linea] = -20;
				else
					fillLinea[linea] += 4;
				
				if ( fillLinea [linea]==12 )
					return true;
			}
		}
		
		return false;
	}
	
	public boolean verificarEmpate ()
	{
		int e = 0;
		for(int i=0;i<fillLinea.length;i++)
			if (fillLinea[i]<0)
				e++;
		// A draw only happens once all eight lines hold pieces of both players.
		if (e==8)
			return true;
		return false;
	}
	
	public void jugar ( int key )
	{
		for (int j=0;j<matriz[key-KEY_NUM1].length;j++)
		{
			// One move can complete two lines at once, and each is recorded.
			if (insertarJugada ( matriz[key-KEY_NUM1][j] ))
				lineas.addElement(new Integer(matriz[key-KEY_NUM1][j]));
		}
	}
	
    public void reiniciar ()
    {
    	for (int i=0;i<8;i++)
    		fillLinea[i] = 0;
		jugadas.removeAllElements ();
		lineas.removeAllElements ();
		flagini = true;
		initurno = !initurno;
        turno = initurno;
        partidas++;
    }

	protected void keyPressed ( int keyCode )
	{
		// Keys '1' to '9' (codes 49 to 57) map to squares in reading order. Keys are ignored until
		// the first paint after a reset or a move, and on squares already in jugadas.
		if(keyCode>=KEY_NUM1 && keyCode<=KEY_NUM9 && !flagini && !flagjugada && !jugadas.contains(new Integer(keyCode)))//keyCodes menores a 49 y mayores a 57 no tienen asociado ninguna acción
		{
			// turno is flipped before the move, so from here on it names the player who just
			// moved.
			turno = !turno;
			
			byte py, px;
			
			// Worked example: key 53 ('5') gives px 1 and py 1, so with inix 5, iniy 32 and dist
			// 30 the piece goes to (36, 63).
			if (keyCode<=KEY_NUM3)
			{
				px = (byte)(keyCode-KEY_NUM1);
				py = 0;
			}
			else if (keyCode<=KEY_NUM6)
			{
				px = (byte)(keyCode-KEY_NUM4);
				py = 1;
			}
			else
			{
				px = (byte)(keyCode-KEY_NUM7);
				py = 2;
			}
			
			fc.moverA( inix+1+(px*dist), iniy+1+(py*dist) );
			fx.moverA( inix+1+(px*dist), iniy+1+(py*dist) );
			
			jugadas.addElement(new Integer(keyCode));
			jugar ( keyCode );
			flagjugada = true;
		}
		repaint ();
	}
	
	public void dibujarTablero( Graphics g )
	{
		int x1 = 0, y1 = 0;
		
		g.setColor(0);
		
		// inix and iniy are shifted only temporarily and restored below, because keyPressed and
		// dibujarLinea also use them.
		inix += dist;
		for (int desp=0;desp<2;desp++)
			g.drawLine(  inix+(desp*dist), iniy, 
					     inix+(desp*dist)+x1, iniy+y1+longlin);
		
		x1 = longlin;
		y1 = 0;
		inix -= dist;
		iniy += dist;
		for (int desp=0;desp<2;desp++)
			g.drawLine(  inix, iniy+(desp*dist),  
					     inix+x1, iniy+(desp*dist)+y1);
		iniy -= dist;
	}
	
	public void dibujarLinea ( Graphics g, int v )
	{
		int x1 = 0, x2 = 0, y1 = 0, y2 = 0;
		
		switch (v)
		{
			case 0: //columna izquierda
				    // longlin/6 is 15, the centre of the first 30-pixel column; 5*longlin/6 is 75,
				    // the centre of the third.
				    x1 = inix+1 + longlin/6;
				    x2 = inix+1 + longlin/6;
				    y1 = iniy;
				    y2 = iniy+longlin;
				    break;
			case 1: //fila superior
				    x1 = inix+1;
				    x2 = inix+1+longlin;
				    y1 = iniy+longlin/6;
				    y2 = iniy+longlin/6;
				    break;
			case 2: //columna derecha
				    x1 = inix+1 + 5*longlin/6;
				    x2 = inix+1 + 5*longlin/6;
				    y1 = iniy;
				    y2 = iniy+longlin;
				    break;
			case 3: //fila inferior
				    x1 = inix+1;
				    x2 = inix+1+longlin;
				    y1 = iniy+5*longlin/6;
				    y2 = iniy+5*longlin/6;
				    break;
			case 4: //diagonal desde arriba a la izquierda
				    x1 = inix+1;
				    x2 = inix+1+longlin;
				    y1 = iniy;
				    y2 = iniy+longlin;
				    break;
			case 5: //diagonal desde arriba a la derecha
				    x2 = inix+1;
				    x1 = inix+1+longlin;
				    y1 = iniy;
				    y2 = iniy+longlin;
				    break;
			case 6: //columna central
				    x1 = inix+1 + longlin/2;
				    x2 = inix+1 + longlin/2;
				    y1 = iniy;
				    y2 = iniy+longlin;
				    break;
			case 7: //fila central
				    x1 = inix+1;
				    x2 = inix+1+longlin;
				    y1 = iniy+longlin/2;
				    y2 = iniy+longlin/2;
				    break;
		}

		g.setColor(0);
		g.drawLine ( x1, y1, x2, y2 );

	}
	
	/* Metodo paint se encarga del graficado.
	* Grafica la pantalla inicial con todo en blanco
	* tomar en cuenta color NEGRO 0, BLANCO 16777215, AZUL 255 , ROJO 16711680
	*/
	public void paint ( Graphics g )
	{
		flagjugada = false;
		if ( flagini )
		{
			setFullScreenMode ( fullScreenMode );
			g.setColor(16777215);
			g.fillRect ( 0, 0, width, height );
			flagini = false;
			
			if (turno)
			{
				fc.setDiametro(16);
				fc.moverA(110,32);
				fc.dibujar ( g );
			}
			else
			{
				fx.setDiametro(16);
				fx.moverA(110,32);
				fx.dibujar ( g );
			}
		}
		else
		{
			g.setColor(16777215);
			// Only the next-player indicator is cleared; earlier pieces are not redrawn here.
			g.fillRect(108,30,20,20);
			
			if (turno)
			{
				fx.setDiametro(26);
				fx.dibujar ( g );
				
				fc.setDiametro(16);
				fc.moverA(110,32);
				fc.dibujar ( g );
			}
			else
			{
				fc.setDiametro(26);
				fc.dibujar ( g );
				
				fx.setDiametro(16);
				fx.moverA(110,32);
				fx.dibujar ( g );
			}

			if (lineas.size()>0)
			{
				for (int k=0;k<lineas.size();k++)
				{
					System.out.println(lineas.elementAt(k));
					
					int v = Integer.parseInt(lineas.elementAt(k).toString());
					dibujarLinea ( g, v );
				}
					
				// Scores the player who just moved. reiniciar sets flagini, so the finished board
				// stays until the next repaint. A key press then only clears the screen and places
				// nothing.
				if (turno)
					xscore++;
				else
					cscore++;
					
				reiniciar();
			}
			// Checked after the win branch. If someone won, reiniciar has already zeroed
			// fillLinea, so a win is never also counted as a draw.
			if (verificarEmpate ())
			{
				dibujarLinea ( g, 6 );
				dibujarLinea ( g, 7 );
				reiniciar();
			}
		}
		
		dibujarTablero( g );
		
		// Clears the 30-pixel score strip above the board.
		g.setColor(16777215);
		g.fillRect ( 0, 0, width, 30 );
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, tamLetra));
		
		
		g.setColor(255);
		fc.moverA(10,0);
		fc.setDiametro(16);
		fc.dibujar( g );
		g.drawString ( String.valueOf(cscore), 30, 0, Graphics.LEFT | Graphics.TOP );
		
		g.setColor(16711680);
		fx.moverA(49,0);
		fx.setDiametro(16);
		fx.dibujar( g );
		g.drawString ( String.valueOf(xscore), 69, 0, Graphics.LEFT | Graphics.TOP );
		
		g.setColor(0);
        g.drawString ( " / "+String.valueOf(partidas),    85, 0, Graphics.LEFT | Graphics.TOP );
	}
	
}
