/*
 * Scrollable text viewer on a game canvas. setCadenas wraps the text into lines in cadenas,
 * keyPressed moves indice (the first visible line) by a line, a screen or a percentage jump, and
 * paint draws the lines from indice with the title and a scroll bar. setText resets both scroll
 * positions, so new text starts at the top.
 */
package utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class SimpleStringCanvas extends GameCanvas {

    private int width, height;
    private boolean fullScreenMode = false;
    private Vector cadenas;
    private int charsPorLinea = 16;
    private int lineasPorPantalla;
    private int indice = 0;
    private int ilinea=0;
    private int ind=0,div=1;
    private int tamLetra = 16;
    private String title="0";
    private String cadena;
    private String apunte="";
    private InputStream is;

    public SimpleStringCanvas() {
        super(false);
        cadenas = new Vector();
        width = getWidth();
        height = getHeight();
        // Rows that fit on screen, e.g. height 320 gives 20.
        lineasPorPantalla = height / tamLetra;
    }

    /**
     * @param file
     */
    public SimpleStringCanvas(String file) {
        super(false);
        cadenas = new Vector();
        width = getWidth();
        height = getHeight();
        lineasPorPantalla = height / tamLetra;
        // Reads the resource in 512-byte chunks and decodes it with the platform default charset;
        // an IOException is swallowed, leaving the text unset.
        try {
            is = getClass().getResourceAsStream(file);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int length;
            while ((length = is.read(buffer)) != -1)
                data.write(buffer, 0, length);
            setText(new String(data.toByteArray()));
        } catch (IOException ex) {
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException ex) {
            }
        }
 
    }

    /**
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return String title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return indice
     */
    public int getIndice() {
        return this.indice;
    }
    
    /**
     * @param indi
     */
    public void setIndice(int indi) {
        this.indice = indi;
    }

    public void setText(String cadena) {
        this.cadena = cadena;
        ind=0;
        indice=0;
        setCadenas();
        // Percentage step for the star key, smaller for longer texts: 600 lines give 25, so four
        // presses reach the end.
        div=cadenas.size()>1500?10:cadenas.size()>1000?20:cadenas.size()>500?25:50;
        repaint();
    }

    public String getText() {
        return cadena;
    }

    /**
     * Splits cadena into trimmed lines. Each line ends at a newline within charsPorLinea
     * characters, else at the last space before that width, else is cut hard. E.g. "hello world",
     * a newline, then "bye" gives "hello world" and "bye". Does nothing when cadena is null.
     */
    public void setCadenas() {
        int i=0,j=0,ja = 0;
        if(cadena!=null){
        cadenas.removeAllElements();
        do {
            j = i;
            ja = j;
            // A newline right at i is a blank line when the previous line ended at a newline;
            // after a wrap it is skipped.
            j = cadena.indexOf('\n', i == 0 || cadena.charAt(i - 1) == '\n' ? ja : ja + 1);
            if (j - i < charsPorLinea && j - i >= 0) {
                ja = j;
            } else {
              j=i;
              do {
                  ja = j;
                  j=cadena.indexOf(' ',ja+1);
              } while(j-i<charsPorLinea && j!=-1);  
                // The rest of the text fits on this line.
                if (j == -1 && cadena.length() - i < charsPorLinea) {
                    ja = cadena.length();
                }
                // No space within reach (ja never moved past i): cut a fixed charsPorLinea
                // characters, capped at the text end.
                if (i == ja) {
                    ja += charsPorLinea;
                    ja = ja < cadena.length() ? ja : cadena.length();
                }

            }

                cadenas.addElement(cadena.substring(i, ja).trim());
                // A hard cut consumed no separator, so step back one so i resumes at the next
                // unread character: i=0 cut at 16 gives ja=15, i=16.
                ja = (i + charsPorLinea == ja) ? ja - 1 : ja;
                i = ja + 1;

        } while (i < cadena.length());
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
          case -2:
            // Moves one line down, clamped so the last screen stays full.
            indice = indice < cadenas.size() - lineasPorPantalla ? indice + 1 : cadenas.size()-lineasPorPantalla;
            break;
          case -1:
              indice = indice>0 ? indice-1 : 0;
            break;
        case -3:
                // A full screen up, stopping at 0.
                indice-=lineasPorPantalla;
                indice= indice>0?indice : 0;
            break;
        case -4:
              indice+=lineasPorPantalla;
              // A full screen down, clamped to the start of the last screen.
              indice = indice < cadenas.size() - lineasPorPantalla ?indice: cadenas.size()-lineasPorPantalla;
            break;
        case KEY_STAR:
               ind+=div;
               ind= ind>100 ? 0 : ind;
               // Jumps to ind percent of the scrollable range, wrapping to 0 past 100: 600 lines,
               // 20 per screen, ind 25 gives 145.
               indice = ind*(cadenas.size() - lineasPorPantalla)/100;
            break;
        }
        // texts shorter than a screen would otherwise give a negative index
        indice = indice > 0 ? indice : 0;
        repaint();
    }

    public void paint(Graphics g){
        int i;
        
        g.setColor(0x00ffffff);
        g.fillRect(0, 0, width, height);
        
        g.setColor(0x000000FF);
        
        g.drawString(title, width-1, 0, Graphics.RIGHT|Graphics.TOP);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,tamLetra));
        // Visible lines start at y=2 and are spaced 15 pixels apart.
        for(i=indice;i<cadenas.size() && i<indice+lineasPorPantalla;i++){
            g.drawString(cadenas.elementAt(i).toString() 
                                            , 3, (i-indice) * 15 + 2
                                            , Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(0x00444444);
        g.drawLine(width-2, 12+1, width-2, height);
        int cadenasize = cadenas.size()>0?cadenas.size():1;
        // Thumb length is the visible share of the track below y=13, at least 5 pixels: height
        // 320, 20 rows, 100 lines give 61, and indice 40 puts it at 116.
        int psize=(height-13) *lineasPorPantalla/cadenasize;
        psize=psize<=5?5:psize;
        int pos = 13+(height-psize) * indice/cadenasize;
        g.setColor(0x007F7FFF);
        g.fillRoundRect(width-3, pos, 3, psize, 3, 3);
 
    }

    /**
     * @return apunte
     */
    public String getApunte() {
        return apunte;
    }

    /**
     * @param apunte
     */
    public void setApunte(String apunte) {
        this.apunte = apunte;
    }
    
}
