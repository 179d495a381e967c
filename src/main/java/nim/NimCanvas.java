/*
 * Plays two-player Nim with four rows of stars, held as strings in cadenas. keyPressed takes stars
 * from a row chosen on the keypad and passes the turn. paint draws the board and, once every row
 * is empty, scores the game and calls reiniciar. A plays in blue and B in red; turno true means it
 * is A's turn.
 */
package nim;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class NimCanvas extends GameCanvas {
  private int width;
  private int height;
  private boolean fullScreenMode = true;
  private boolean initurno = true;
  private boolean turno=true;
  private boolean flagini=true;
  private int tamLetra=16;
  private int ascore=0;
  private int bscore=0;
  private int partidas=0;
	private int inix=5;
	private int iniy=32;
    private int linea=0;
    private int lineaAnterior=0;
	private Vector jugadas;
	private Vector lineas;
	private Vector cadenas;
    private String strlin;  
    private String strini="[ ";

  public NimCanvas() {
    super(false);
    setFullScreenMode(fullScreenMode);
    width=getWidth();
    height=getHeight();
    cadenas=new Vector();
    // Each row is "[ " plus one "* " per star; adding two stars on each pass gives rows of 1, 3, 5
    // and 7 stars.
    strlin= strini + "* ";
    for(int i=0; i<4; i++){
    	cadenas.addElement(strlin);
    	strlin=strlin +"* * ";
    }
  }

  public void reiniciar(){
	cadenas.removeAllElements();
    strlin= strini + "* ";
    for(int i=0; i<4; i++){
    	cadenas.addElement(strlin);
    	strlin=strlin +"* * ";
    }
	linea=0;
	lineaAnterior=0;
	// Alternates which player opens each new game.
	initurno=!initurno;
	turno=initurno;
	flagini=true;
	partidas++;
  }

  public boolean validarPerdedor(){
  	int c=0;
  	for (int i=0;i<cadenas.size(); i++){
  		if (cadenas.elementAt(i).toString().equalsIgnoreCase(strini)){
  			c++;
  		}
  	}
  	if (c==4){
  			return true;
  		}
  	return false;
  }
  
  protected void keyPressed(int keyCode) {
      // Keys 1-3 pick row 1, 4-6 row 2 and 7-9 row 3; any other code from KEY_POUND to KEY_NUM9,
      // such as #, * or 0, picks row 4.
      if(keyCode>=KEY_POUND && keyCode<=KEY_NUM9){
      	if(keyCode>=KEY_NUM1 && keyCode<=KEY_NUM3)linea=1;
      	else if(keyCode>=KEY_NUM4 && keyCode<=KEY_NUM6)linea=2;
      	else if(keyCode>=KEY_NUM7 && keyCode<=KEY_NUM9)linea=3;
      	else linea=4;
      	// lineaAnterior locks the row being taken from, and each press removes one star. Pressing
      	// a different row ends the turn with nothing taken. Emptying the row (length 4 cut to 2)
      	// also ends the turn, and an already empty row ignores the press.
      	if( linea==lineaAnterior || lineaAnterior==0){
	      	String cadena=cadenas.elementAt(linea-1).toString();
	      	int c_len=cadena.length()-2;//quitar 2 simbolos.
	      	if(c_len>=2){
	      		cadena=cadena.substring(0,c_len);
	      		cadenas.setElementAt(cadena,linea-1);
	      		lineaAnterior = linea;
	      		if(c_len==2){//No deberá seguirsele pegando.
		  			lineaAnterior=0;
	      			turno=!turno;
	      		}
	      	}
      	}else{
      		lineaAnterior=0;
	      	turno=!turno;
      	}
      }

      repaint();
  	} 

  public void paint(Graphics g){
		if(flagini) {
 			setFullScreenMode(fullScreenMode);
  		g.setColor(0xFFFFFF);
  		g.fillRect(0,0,width,height);
  		flagini=false;
	 	}
	 	
  		// The turn has already passed by the time the last star is gone, so the point goes to the
  		// player who did not take it.
  		if(validarPerdedor()){
  			if(!turno)bscore++;
  			else ascore++;
  			//reinicio de valores.
	  		reiniciar();
  		}

  		//Dibujando fondo
  		g.setColor(0xFFFFFF);
  		g.fillRect(0,0,width,height);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, tamLetra));
        g.setColor(0x000000FF);
        g.drawString("A: " + String.valueOf(ascore), 10,0, Graphics.LEFT | Graphics.TOP);
        g.setColor(0x00FF0000);
        g.drawString("B: " + String.valueOf(bscore), 49,0, Graphics.LEFT | Graphics.TOP);
        g.setColor(0);
        g.drawString(" / " + String.valueOf(partidas), 85, 0,Graphics.LEFT | Graphics.TOP);
  		//Dibujar las lineas:
  		if(turno)g.setColor(0x000000FF);
  		else g.setColor(0x00FF0000);
  		for(int i=0; i<cadenas.size(); i++) 
  			g.drawString(cadenas.elementAt(i).toString(), inix,iniy+i*15+2, Graphics.LEFT | Graphics.TOP); 
  		// With no row locked, linea becomes 0 and the marker is drawn one row spacing above the
  		// first row, at y 19.
  		if(lineaAnterior==0)linea=0;
  		g.drawString("---", width-20, iniy +(linea-1)*15+2, Graphics.LEFT | Graphics.TOP);
  		if(turno)g.drawString("A",inix, height-30, Graphics.LEFT | Graphics.TOP);
   		else g.drawString("B",inix+20, height-30, Graphics.LEFT | Graphics.TOP);
  }   
  

}
