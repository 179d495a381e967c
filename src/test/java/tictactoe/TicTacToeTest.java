package tictactoe;

import utils.PruebaMidlet;

public class TicTacToeTest extends PruebaMidlet {
    public TicTacToeTest() {
        super(TicTacToe.class);
    }
}
