/*
 * Plays Nim through the phone keys with the PruebaMidlet helpers, then checks the board, the turn
 * and the scores by reading the game's fields. Each test opens the game with elegir(0) and presses
 * keys with teclas. filas reads the rows by counting the '*' in each drawn string, and turnoDeA
 * reads the turn, where true means A plays.
 */
package nim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.List;

import org.junit.Test;

import utils.PruebaMidlet;

public class NimTest extends PruebaMidlet {
    public NimTest() {
        super(Nim.class);
    }

    /** Fichas de cada fila, como se dibujan: "[ " y un "* " por ficha. */
    private int[] filas() throws Exception {
        Vector cadenas = (Vector) dato("cadenas");
        int[] fichas = new int[cadenas.size()];
        for (int i = 0; i < fichas.length; i++)
            fichas[i] = cadenas.elementAt(i).toString().replaceAll("[^*]", "").length();
        return fichas;
    }

    private boolean turnoDeA() throws Exception {
        return ((Boolean) dato("turno")).booleanValue();
    }

    @Test
    public void jugar() throws Exception {
        elegir(0);
        assertSame(juego(), actual());
        assertArrayEquals(new int[] { 1, 3, 5, 7 }, filas());
        // Keys 0, * and # all act on the fourth row. Three presses take it from 7 to 4, and A
        // keeps the turn because only that row was touched.
        teclas("0*#");
        assertArrayEquals(new int[] { 1, 3, 5, 4 }, filas());
        assertTrue(turnoDeA());
    }

    @Test
    public void turnos() throws Exception {
        elegir(0);
        // Otra fila pasa el turno sin quitar.
        teclas("07");
        assertArrayEquals(new int[] { 1, 3, 5, 6 }, filas());
        assertEquals(false, turnoDeA());
        // Keys 7, 8 and 9 take three from the third row, 5 down to 2. The 4 then changes row and
        // hands the turn back to A without removing anything.
        teclas("7894");
        assertArrayEquals(new int[] { 1, 3, 2, 6 }, filas());
        assertTrue(turnoDeA());
        // Vaciar una fila pasa el turno.
        teclas("456");
        assertArrayEquals(new int[] { 1, 0, 2, 6 }, filas());
        assertEquals(false, turnoDeA());
        teclas("3");
        assertArrayEquals(new int[] { 0, 0, 2, 6 }, filas());
        assertTrue(turnoDeA());
        // Una fila vacia no hace nada.
        teclas("12");
        assertArrayEquals(new int[] { 0, 0, 2, 6 }, filas());
        assertTrue(turnoDeA());
    }

    @Test
    public void pierdeQuienQuitaLaUltima() throws Exception {
        elegir(0);
        // A empties row 1, B empties row 2 and A empties row 3 with 78999, so B must take all
        // seven of row 4 and loses. A scores, the board resets and B moves next.
        teclas("1" + "456" + "78999" + "0000000");
        assertEquals(1, numero("ascore"));
        assertEquals(0, numero("bscore"));
        assertEquals(1, numero("partidas"));
        assertArrayEquals(new int[] { 1, 3, 5, 7 }, filas());
        assertEquals(false, turnoDeA());
        teclas("1" + "444" + "77777" + "0000000");
        assertEquals(1, numero("bscore"));
        assertEquals(2, numero("partidas"));
        assertTrue(turnoDeA());
    }

    @Test
    public void atrasConservaElTablero() throws Exception {
        elegir(0);
        // The two 0 presses take row 4 from 7 to 5, and the 7 passes the turn to B. Leaving and
        // re-entering must keep both.
        teclas("007");
        comando("Atrás");
        assertTrue(actual() instanceof List);
        elegir(0);
        assertArrayEquals(new int[] { 1, 3, 5, 5 }, filas());
        assertEquals(false, turnoDeA());
    }
}
