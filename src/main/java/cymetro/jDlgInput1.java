/*
 * Builds a modal, fixed-size dialog with four rows, each pairing a Giq.EqnN label with an editable
 * pane, and checks the entries against Giq.EqnF plus Giq.EqnFAgg. Each pane forwards insertions to
 * MainIonic.DoChanges and typed keys to MainIonic.Tabs. The first button press visits the rows in
 * order. For each wrong pane it shows an option dialog while MainIonic.FlashTP flashes
 * MainIonic.SelectedTP. It then writes the expected text into every pane, locks them and relabels
 * the button "Ok". A later press hides the dialog.
 */
package cymetro;

import java.awt.Color;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class jDlgInput1 extends JDialog {
  private JButton BvbOk = new JButton("");
  private JLabel jLblInputInfo = new JLabel("");
  private JLabel jLblCadre = new JLabel("");
  private JLabel jLblName[] = new JLabel [4];
  private JTextPane jTxtFormel[] = new JTextPane [4];
  /**
   * Each 500 ms tick of Flash flips bflash and paints SelectedTF red or blue. InitFlash aims it at
   * a pane, puts "?" into an empty one, and restarts the timer.
   */
  private Timer Flash;   private boolean bflash;   private JTextPane SelectedTF = new JTextPane();
  
  public jDlgInput1() {
    // dx is one "O" wide and dy two "O"s high in the dialog font, so an "O" of 12 by 18 gives dx
    // 12 and dy 36; bounds below are built from these.
    int     dx = Giq.FontWH("Arial", Giq.MaxFontSize, "O").x, dy = 2 * Giq.FontWH("Arial", Giq.MaxFontSize, "O").y;
    Font fn = new Font("Arial", Font.PLAIN, Giq.MaxFontSize);
    setModal(true);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    getContentPane().setLayout(null);
    setResizable(false);
    jLblInputInfo.setFont(fn);       jLblInputInfo.setBounds(10, 10, 50 * dx, dy);       jLblInputInfo.setText(Giq.NthField(Giq.Satz[21], ",", Giq.Sprooch + 1));  getContentPane().add(jLblInputInfo);
    jLblCadre.setBounds(10, jLblInputInfo.getBounds().y + jLblInputInfo.getBounds().height, 300, 300);         jLblCadre.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));  getContentPane().add(jLblCadre);
    int kWidth = 0;
    // Name column width is the widest name plus one "O", so all name labels share one width and
    // the panes line up in one column.
    for(int i=0; i<4; i++) {  if(Giq.FontWH("Arial", Giq.MaxFontSize, Giq.EqnN[i] + "O").x > kWidth) kWidth = Giq.FontWH("Arial", Giq.MaxFontSize, Giq.EqnN[i] + "O").x;  }
    for(int i=0; i<4; i++) {
      // Row i sits at frame top + 10*(i+1) + i*dy: with frame top 50 and dy 36 the rows start at
      // 60, 106, 152 and 198.
      jLblName[i] = new JLabel("");                        jLblName[i].setFont(fn);       jLblName[i].setBounds(jLblCadre.getBounds().x + 14, jLblCadre.getBounds().y + 10 * (i + 1) + i * dy, kWidth, dy);       jLblName[i].setText(Giq.EqnN[i]);          getContentPane().add(jLblName[i]);    }
    kWidth = 0;
    // Pane width fits the longest expected answer plus four "O"s, so the text written in after the
    // check still fits.
    for(int i=0; i<4; i++) {  if(Giq.FontWH("Arial", Giq.MaxFontSize, Giq.EqnF[i] + Giq.EqnFAgg[i] + "OOOO").x > kWidth) kWidth = Giq.FontWH("Arial", Giq.MaxFontSize, Giq.EqnF[i] + Giq.EqnFAgg[i] + "OOOO").x;  }
    for(int i=0; i<4; i++) {
      final int Row = i;
      jTxtFormel[i] = new JTextPane();
      jTxtFormel[i].setFont(fn);   jTxtFormel[i].setBorder(BorderFactory.createLoweredBevelBorder());
      // Null traversal key sets make the pane inherit those of its parent instead of keeping its
      // own.
      jTxtFormel[i].setForeground(Color.blue); jTxtFormel[i].setOpaque(true); jTxtFormel[i].setEditable(true); jTxtFormel[i].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null); jTxtFormel[i].setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null); jTxtFormel[i].setText("");
      jTxtFormel[i].setBounds(jLblName[0].getBounds().x + jLblName[0].getBounds().width, jLblCadre.getBounds().y + 10 * (i + 1) + i * dy, kWidth, dy);
      jTxtFormel[i].setContentType("text/plain");         getContentPane().add(jTxtFormel[i]);
      // Only insertions reach MainIonic.DoChanges. It also fires when the check writes the
      // expected text, since setText inserts it.
      jTxtFormel[i].getDocument().addDocumentListener(new DocumentListener() {// Handle any text changes programmatically 
                                            public void insertUpdate(DocumentEvent de) {     MainIonic.DoChanges(jTxtFormel[Row]);      }
                                            public void removeUpdate(DocumentEvent de) {  };
                                            public void changedUpdate(DocumentEvent de) {  };
                                          });
      jTxtFormel[i].addKeyListener(new KeyListener() {
                                        public void keyTyped(KeyEvent ke) {          MainIonic.Tabs(ke, jTxtFormel[Row]);      }
                                        public void keyPressed(KeyEvent ke) {  };       public void keyReleased(KeyEvent ke) {  }; });
      // Called once by hand: clearing the pane ran before the listener existed, and empty text
      // raises no insert.
      MainIonic.DoChanges(jTxtFormel[i]);
    }
    // With the panes placed, the frame is resized to reach 10 pixels past the pane column and 10
    // pixels below the fourth row.
    jLblCadre.setBounds(10, jLblInputInfo.getBounds().y + jLblInputInfo.getBounds().height, jTxtFormel[0].getBounds().x + jTxtFormel[0].getBounds().width + 10, jTxtFormel[3].getBounds().y + jTxtFormel[3].getBounds().height - jLblCadre.getBounds().y + 10);
    Flash = new Timer(500, new ActionListener() {
                               @Override  public void actionPerformed(ActionEvent evt) {
                                               bflash = !bflash;                if(bflash) SelectedTF.setForeground(Color.red);
                                               else SelectedTF.setForeground(Color.blue);
                                            }
      });        Flash.stop();
    // The button sits 10 pixels under the frame, 8*dx wide. The dialog size set after the listener
    // adds 10 pixels right of the frame and 30 below the button.
    BvbOk.setFont(fn);       BvbOk.setText(Giq.NthField(Giq.Satz[12], ",", Giq.Sprooch + 1));       BvbOk.setBounds((jLblCadre.getBounds().x + jLblCadre.getBounds().width - 6 * dx) / 2, jLblCadre.getBounds().y + jLblCadre.getBounds().height + 10, 8 * dx, dy);  getContentPane().add(BvbOk);
    BvbOk.addMouseListener(new MouseAdapter() {
                                         @Override public void mousePressed(MouseEvent me) {
                                       // The caption separates the two steps. While it shows the
                                       // Giq.Satz[12] text the press checks. Once the check has
                                       // set it to "Ok", the else branch hides the dialog.
                                       if(BvbOk.getText().equals(Giq.NthField(Giq.Satz[12], ",", Giq.Sprooch + 1))) {
                                                    Giq.SkipNextErrors = false;
                                                    Icon ico = new ImageIcon(getClass().getResource("resources/ErrDlg.png"));
                                                    Object[] options = {"Ok", Giq.NthField(Giq.Satz[11], ",", Giq.Sprooch + 1)};
                                                    for(int i=0; i < 4; i++) {                                   // all over formel array
                                                      // A message appears only for a wrong pane and only
                                                      // until the second option is chosen; later wrong
                                                      // rows are then corrected silently.
                                                      if((!jTxtFormel[i].getText().equals(Giq.EqnF[i] + Giq.EqnFAgg[i])) && (!Giq.SkipNextErrors)) {
                                                               MainIonic.SelectedTP = jTxtFormel[i];
                                                               // The pane flashes only while the modal message
                                                               // blocks; the timer stops and the background resets
                                                               // once it returns.
                                                               MainIonic.FlashTP.restart();
                                                               int n = JOptionPane.showOptionDialog(BvbOk, Giq.HTMLFormel(Giq.NthField(Giq.Satz[16], ",", Giq.Sprooch + 1) + Giq.EqnN[i] + Giq.NthField(Giq.Satz[14], ",", Giq.Sprooch + 1) + Giq.EqnF[i] + Giq.EqnFAgg[i] + "!"), Giq.NthField(Giq.Satz[15], ",", Giq.Sprooch + 1),                       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, ico, options, options[0]);  Giq.SkipNextErrors = (n == 1); // second option skips the remaining error messages
                                                               MainIonic.FlashTP.stop();                     jTxtFormel[i].setBackground(Color.white); }
                                                      // Every row, right or wrong, gets the expected text
                                                      // and turns borderless, transparent and read-only.
                                                      jTxtFormel[i].setText(Giq.EqnF[i] + Giq.EqnFAgg[i]);   jTxtFormel[i].setBorder(null);   jTxtFormel[i].setOpaque(false);          jTxtFormel[i].setEditable(false);
                                                    }                                                      BvbOk.setText("Ok");   }
                                               else setVisible(false);
                                             }});                     setTitle(Giq.NthField(Giq.Satz[0], ",", Giq.Sprooch + 1));          setSize(jLblCadre.getBounds().x + jLblCadre.getBounds().width + 10 , BvbOk.getBounds().y + BvbOk.getBounds().height + 30);  }
private void InitFlash(JTextPane jTF) { SelectedTF=jTF; if (SelectedTF.getText().equals("")) SelectedTF.setText("?");Flash.restart(); };
}
