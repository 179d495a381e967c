package tictactoe;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

import utils.PruebaMidlet;

public class TicTacToeTest extends PruebaMidlet {
    public TicTacToeTest() {
        super(TicTacToe.class);
    }

    /** Lo que se ve en el casillero de la tecla: 'X' roja, 'O' azul o ' '. */
    private char casillero(char tecla) {
        int x = 6 + 30 * ((tecla - '1') % 3), y = 33 + 30 * ((tecla - '1') / 3);
        if (pixel(x + 13, y + 13) == 0xFF0000)
            return 'X';
        return pixel(x + 13, y) == 0x0000FF ? 'O' : ' ';
    }

    private String tablero() {
        String tablero = "";
        for (char c = '1'; c <= '9'; c++)
            tablero += casillero(c);
        return tablero;
    }

    @Test
    public void jugar() throws Exception {
        elegir(0);
        teclas("159");
        assertEquals("O   X   O", tablero());
        // Casillero ocupado y teclas fuera de 1-9: nada.
        teclas("50*#");
        teclas("3");
        assertEquals("O X X   O", tablero());
    }

    @Test
    public void tresEnLinea() throws Exception {
        elegir(0);
        // O completa la fila de arriba y la columna izquierda a la vez.
        teclas("25364879");
        assertEquals(0, numero("cscore"));
        teclas("1");
        assertEquals("OOOOXXOXX", tablero());
        assertEquals(0x000000, pixel(21, 80));
        assertEquals(0x000000, pixel(50, 47));
        assertEquals(1, numero("cscore"));
        assertEquals(0, numero("xscore"));
        assertEquals(1, numero("partidas"));
        // La tecla siguiente solo limpia el tablero; empieza X.
        teclas("5");
        assertEquals("         ", tablero());
        teclas("5");
        assertEquals("    X    ", tablero());
    }

    @Test
    public void empate() throws Exception {
        elegir(0);
        teclas("1235874");
        assertEquals(0, numero("partidas"));
        teclas("6");
        assertEquals(0, numero("cscore"));
        assertEquals(0, numero("xscore"));
        assertEquals(1, numero("partidas"));
    }

    @Test
    public void cadaJugarEmpiezaOtraPartida() throws Exception {
        elegir(0);
        teclas("1");
        comando("Atrás");
        assertEquals(true, actual() instanceof List);
        elegir(0);
        assertEquals(1, numero("partidas"));
        teclas("1");
        assertEquals("X        ", tablero());
    }
}
