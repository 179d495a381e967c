/*
 * Red X-shaped piece drawn as the two diagonals of the square at (posx,posy) whose side is the
 * diameter.
 */
package utils;

import javax.microedition.lcdui.Graphics;

/**
 * Clase FichaX.
 *
 */
public class FichaX extends Ficha
{
 
 /**
  *Constructor de la clase FichaX 
  */
 public FichaX()
 {
    super();
    posx=0;
    posy=0;
 }
   
    @Override
    public void dibujar(Graphics g)
    { 
       g.setColor(0xFF0000);
       // With diameter 26 at (0,0) the strokes join (0,0)-(26,26) and (0,26)-(26,0).
       g.drawLine(posx,posy,posx+diametro,posy+diametro);
       g.drawLine(posx,posy+diametro,posx+diametro,posy);
    }
   
    @Override
    public void moverA(int x,int y)
    {
       posx=x;
       posy=y;
    }
    
    @Override
    public void setDiametro(int longi){
        diametro=longi;
    }

}
