/*
 * Starts the program by creating the main window and making it visible.
 */
package cymetro;

import javax.swing.JFrame;

public class CymeTro {

    public static void main(String[] args) {
JFrame MainW   = new MainIonic();
MainW.setVisible(true);

}

}
