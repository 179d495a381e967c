/*
 * Plays the word-guessing game through its commands and text boxes. It checks the masked word, the
 * missed letters, the chances left and the scores by reading the game's fields. configurar sets a
 * secret word and letra guesses one letter. B guesses in the first round, A in the second and B
 * again in the third.
 */
package palabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import utils.PruebaMidlet;

public class PalabrasTest extends PruebaMidlet {
    public PalabrasTest() {
        super(Palabras.class);
    }

    /** Lo que muestra "* N" arriba a la derecha. */
    private int oportunidades() throws Exception {
        // numOportunidades counts misses, so after one wrong letter the screen shows 7 - 1 = 6.
        return 7 - numero("numOportunidades");
    }

    private void configurar(String palabra) throws Exception {
        comando("Configurar");
        escribir(palabra);
        assertSame(juego(), actual());
        assertEquals(7, oportunidades());
    }

    private void letra(String letra) throws Exception {
        comando("Letras");
        escribir(letra);
    }

    @Test
    public void jugar() throws Exception {
        elegir(0);
        comando("Configurar");
        escribir("");
        assertTrue(actual() instanceof TextBox);
        escribir("Casa");
        // Each letter of the secret shows as '?' until guessed. While the round runs, Letras and
        // Palabra replace Configurar.
        assertEquals("????", dato("strPalabraProceso"));
        assertTrue(buscar("Letras") != null && buscar("Palabra") != null);
        assertNull(buscar("Configurar"));
        letra("a");
        assertEquals("?a?a", dato("strPalabraProceso"));
        assertEquals(7, oportunidades());
        letra("x");
        assertEquals("x", dato("strLetrasFalladas"));
        assertEquals(6, oportunidades());
        // Letra repetida o vacia: la caja sigue abierta.
        comando("Letras");
        escribir("A");
        escribir("");
        assertTrue(actual() instanceof TextBox);
        escribir("c");
        // With c, a and s found the word is complete, so B, the guesser this round, scores and
        // Configurar comes back.
        letra("s");
        assertEquals(1, dato("bscore"));
        assertEquals(0, dato("ascore"));
        assertTrue(buscar("Configurar") != null && buscar("Letras") == null);
    }

    @Test
    public void rondas() throws Exception {
        elegir(0);
        // Adivina B: una palabra equivocada termina la ronda y el punto es de A.
        configurar("casa");
        comando("Palabra");
        escribir("cas");
        assertEquals(1, dato("ascore"));
        assertEquals("cas", dato("strLetrasFalladas"));
        assertNotNull(buscar("Configurar"));
        // Adivina A: tras seis fallos queda "* 1", el septimo da el punto a B.
        configurar("perro");
        // Six letters missing from "perro" take the chances from 7 to 1. The seventh miss, 'h',
        // ends the round.
        for (int i = 0; i < 6; i++)
            letra("abcdfg".substring(i, i + 1));
        assertEquals(1, oportunidades());
        assertNotNull(buscar("Letras"));
        letra("h");
        assertEquals(1, dato("bscore"));
        assertNotNull(buscar("Configurar"));
        // Adivina B de nuevo, y acierta la palabra entera.
        configurar("sol");
        comando("Palabra");
        // The whole-word guess matches "sol" even though the case differs.
        escribir("SOL");
        assertEquals(2, dato("bscore"));
        assertEquals(1, dato("ascore"));
    }
}
