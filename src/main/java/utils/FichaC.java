package utils;

import javax.microedition.lcdui.Graphics;

/**
 * Clase FichaC.
 *
 */
public class FichaC extends Ficha
{
 protected int color;
 
 /**
  * Constructor de la clase FichaC
  */
 public FichaC()
 {
    super();
    posx=0;
    posy=0;
    color=0x0000FF;
 }
 
 /**
  * Constructor con dimensiones de la clase FichaC
  * @param diametro diametro del círculo
  * @param color color RGB en decimal
  */
 public FichaC(int diametro,int color)
 {
    super();
    posx=0;
    posy=0;
    // Set after super() so it replaces Ficha's default of 26.
    this.diametro=diametro;
    this.color=color;
 }
 
    @Override
    public void dibujar(Graphics g)
    { 
       g.setColor(color);
       // A start of 0 and a sweep of 360 draw the full circle outline; nothing is filled.
       g.drawArc(posx,posy,diametro+1,diametro+1,0,360);
    }
   
    @Override
    public  void moverA(int x,int y)
    {
       posx=x;
       posy=y;
    }

    /**
     * Adds offsets to the position, unlike moverA, which sets absolute coordinates.
     */
    public void mover(int x,int y) {
        posx+=x;
        posy+=y;
    }
    
    public void setDiametro(int longi){
        diametro=longi;
    }
    
    public int getX()
    {
       return posx; 
    }
    
    public int getY()
    {
       return posy; 
    }

}
