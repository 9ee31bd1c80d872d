/*
 * Builds a modal, fixed-size dialog with four formula labels, each followed by two editable panes
 * under captions from Giq.Satz[7] and Giq.Satz[8]. Both columns forward insertions to
 * MainIonic.DoChanges and typed keys to MainIonic.Tabs. The first button press compares the left
 * pane of row i with Giq.iRep[2*i] and the right one with Giq.iRep[2*i+1]. Each mismatch is
 * flashed and explained until the user chooses to skip. The press then fills in and locks every
 * pane and relabels the button "Ok", and the next press hides the dialog.
 */
package cymetro;

import java.awt.Color;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

@SuppressWarnings("serial") public class jDlgInputKA extends JDialog {
  /**
   * The "Ok" set here is replaced by the Giq.Satz[12] caption in the constructor; the press
   * handler relies on that caption to know the check has not run yet.
   */
  private JButton BvbOk = new JButton("Ok");
  private JLabel jLblInputInfo = new JLabel("");
  private JLabel jLblInfoK = new JLabel("");
  private JLabel jLblInfoA = new JLabel("");
  private JLabel jLblCadre = new JLabel("");
  private JLabel jLblFormel[] = new JLabel [4];
  private JTextPane jTxtK[] = new JTextPane [4];
  private JTextPane jTxtA[] = new JTextPane [4];

  public  jDlgInputKA() {
    // dy is two and a half "O" heights cut by integer division: a height of 17 gives 85/2 = 42.
    int     dx = Giq.FontWH("Arial", Giq.MaxFontSize, "O").x, dy = 5 * Giq.FontWH("Arial", Giq.MaxFontSize, "O").y / 2;
    Font fn = new Font("Arial", Font.PLAIN, Giq.MaxFontSize);
    setModal(true);    setDefaultCloseOperation(DISPOSE_ON_CLOSE);    getContentPane().setLayout(null);     setResizable(false);   
    jLblInputInfo.setFont(fn);       jLblInputInfo.setBounds(10, 10, 50 * dx, dy);       jLblInputInfo.setText(Giq.NthField(Giq.Satz[23], ",", Giq.Sprooch + 1));         getContentPane().add(jLblInputInfo);
    // Provisional 800 by 600 frame; only its position is used before it is resized around the
    // columns.
    jLblCadre.setBounds(10, jLblInputInfo.getBounds().y + jLblInputInfo.getBounds().height, 800, 600);         jLblCadre.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));       getContentPane().add(jLblCadre);
    int kWidth = 0;
    for(int i=0; i<4; i++) {
      // A coefficient of 1 is left out and any other is written before the formula with a space,
      // so EqnK 3, EqnF "AB" and EqnFAgg "(s)" give "3 AB(s)".
      String sk = (Giq.EqnK[i] == 1) ? ("") : (Giq.EqnK[i] + " ");
      sk += Giq.EqnF[i] + Giq.EqnFAgg[i];
      // Width is measured on the plain text, before Giq.HTMLFormel turns it into the label text.
      if(Giq.FontWH("Arial", Giq.MaxFontSize, sk + "O").x > kWidth) kWidth = Giq.FontWH("Arial", Giq.MaxFontSize, sk + "O").x;
      jLblFormel[i] = new JLabel("");       jLblFormel[i].setFont(fn);         jLblFormel[i].setText(Giq.HTMLFormel(sk));     }
    for(int i=0; i<4; i++) {
      // Rows use (i+1)*dy, one row lower than in jDlgInput1, so the captions placed at frame top +
      // 10 stay clear. With frame top 50 and dy 42 the rows sit at 102, 154, 206 and 258.
      jLblFormel[i].setBounds(jLblCadre.getBounds().x + 10, jLblCadre.getBounds().y + 10 * (i + 1) + (i + 1) * dy, kWidth, dy); getContentPane().add(jLblFormel[i]);
    }
    // Both answer columns are ten "O"s wide, the same width given to their captions so those
    // centre above them.
    kWidth = 10 * dx;
    for(int i=0; i<4; i++) {
      final int Row = i;
      jTxtK[i] = new JTextPane();
      jTxtK[i].setFont(fn);   jTxtK[i].setBorder(BorderFactory.createLoweredBevelBorder());
      // Null traversal key sets make the pane inherit its parent's.
      jTxtK[i].setForeground(Color.blue); jTxtK[i].setOpaque(true); jTxtK[i].setEditable(true); jTxtK[i].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null); jTxtK[i].setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null); jTxtK[i].setText("");
      // The K column starts at the right edge of the formula labels, which all share one width;
      // only insertions are forwarded to MainIonic.DoChanges.
      jTxtK[i].setBounds(jLblFormel[0].getBounds().x + jLblFormel[0].getBounds().width, jLblCadre.getBounds().y + 10 * (i + 1) + (i + 1) * dy, kWidth, dy);       jTxtK[i].setContentType("text/plain");         getContentPane().add(jTxtK[i]);           jTxtK[i].getDocument().addDocumentListener(new DocumentListener() {// Handle any text changes programmatically 
                                                           public void insertUpdate(DocumentEvent de) {     MainIonic.DoChanges(jTxtK[Row]);      }
                                                           public void removeUpdate(DocumentEvent de) {  };
                                                           public void changedUpdate(DocumentEvent de) {  };
                                          });
      jTxtK[i].addKeyListener(new KeyListener() {
                                        public void keyTyped(KeyEvent ke) {          MainIonic.Tabs(ke, jTxtK[Row]);      }
                                        public void keyPressed(KeyEvent ke) {  };       public void keyReleased(KeyEvent ke) {  }; 
                                       });
      // Applied once by hand because clearing the pane ran before the listener existed and raised
      // no insert.
      MainIonic.DoChanges(jTxtK[i]);
    }
    kWidth = 10 * dx;
    for(int i=0; i<4; i++) {
      final int Row = i;
      jTxtA[i] = new JTextPane();
      jTxtA[i].setFont(fn);   jTxtA[i].setBorder(BorderFactory.createLoweredBevelBorder());
      jTxtA[i].setForeground(Color.blue); jTxtA[i].setOpaque(true); jTxtA[i].setEditable(true); jTxtA[i].setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null); jTxtA[i].setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null); jTxtA[i].setText("");
      // The A column starts 10 pixels right of the K column.
      jTxtA[i].setBounds(jTxtK[0].getBounds().x + jTxtK[0].getBounds().width + 10, jLblCadre.getBounds().y + 10 * (i + 1) + (i + 1) * dy, kWidth, dy);         jTxtA[i].setContentType("text/plain");         getContentPane().add(jTxtA[i]);
      jTxtA[i].getDocument().addDocumentListener(new DocumentListener() {// Handle any text changes programmatically 
                                           public void insertUpdate(DocumentEvent de) {   MainIonic.DoChanges(jTxtA[Row]);    }
                                           public void removeUpdate(DocumentEvent de) {  };       public void changedUpdate(DocumentEvent de) {  };
                                        });
      jTxtA[i].addKeyListener(new KeyListener() {
                                        public void keyTyped(KeyEvent ke) {          MainIonic.Tabs(ke, jTxtA[Row]);      }
                                        public void keyPressed(KeyEvent ke) {  };       public void keyReleased(KeyEvent ke) {  }; });
      MainIonic.DoChanges(jTxtA[i]);
    }
    jLblInfoK.setFont(fn);           jLblInfoK.setBounds(jLblFormel[0].getBounds().x + jLblFormel[0].getBounds().width, jLblCadre.getBounds().y + 10, 10 * dx, dy);       jLblInfoK.setText(Giq.NthField(Giq.Satz[7], ",", Giq.Sprooch + 1));   jLblInfoK.setHorizontalAlignment(SwingConstants.CENTER); getContentPane().add(jLblInfoK);
    jLblInfoA.setFont(fn);           jLblInfoA.setBounds(jTxtK[0].getBounds().x + jTxtK[0].getBounds().width + 10, jLblCadre.getBounds().y + 10, 10 * dx, dy);       jLblInfoA.setText(Giq.NthField(Giq.Satz[8], ",", Giq.Sprooch + 1));   jLblInfoA.setHorizontalAlignment(SwingConstants.CENTER); getContentPane().add(jLblInfoA);
    // The frame now ends 10 pixels right of the A caption and 10 below the last A pane; its width
    // is taken from its own x, so that x is subtracted.
    jLblCadre.setBounds(10, jLblInputInfo.getBounds().y + jLblInputInfo.getBounds().height, jLblInfoA.getBounds().x + jLblInfoA.getBounds().width + 10 - jLblCadre.getBounds().x, jTxtA[3].getBounds().y + jTxtA[3].getBounds().height - jLblCadre.getBounds().y + 10);
    // The button is 4*dy/5 high, e.g. 33 for dy 42, and sits 10 pixels under the frame. The dialog
    // size set after the listener adds 10 pixels right of the frame and 30 below the button.
    BvbOk.setFont(fn);       BvbOk.setText(Giq.NthField(Giq.Satz[12], ",", Giq.Sprooch + 1));     BvbOk.setBounds((jLblCadre.getBounds().x + jLblCadre.getBounds().width - 6 * dx) / 2, jLblCadre.getBounds().y + jLblCadre.getBounds().height + 10, 8 * dx, 4 * dy / 5); getContentPane().add(BvbOk);
    BvbOk.addMouseListener(new MouseAdapter() {@Override public void mousePressed(MouseEvent me) {
                                                    Icon ico = new ImageIcon(getClass().getResource("resources/ErrDlg.png"));
                                                    Object[] options = {"Ok", Giq.NthField(Giq.Satz[11], ",", Giq.Sprooch + 1)};
                                                    // Reset before branching, so each check starts with
                                                    // messages enabled.
                                                    Giq.SkipNextErrors = false;
                                               // The check relabels the button "Ok", so any later
                                               // press takes the else branch and hides the dialog.
                                               if(BvbOk.getText().equals(Giq.NthField(Giq.Satz[12], ",", Giq.Sprooch + 1))) {    
                                                    for(int i=0; i < 4; i++) {                                   // all over formel array, check & correct each
                                                      // A K entry is wrong when it differs from
                                                      // Giq.iRep[2*i]. Afterwards the pane, right or
                                                      // wrong, gets that expected text and becomes
                                                      // borderless, transparent and read-only.
                                                      if(!jTxtK[i].getText().equals(Giq.iRep[2 * i])) {  // mistake occured
                                                               // SatzIndex selects Giq.Satz[24] for a coefficient
                                                               // of 1 and Giq.Satz[25] otherwise. sk is built like
                                                               // the row label but without Giq.EqnFAgg, so
                                                               // coefficient 2 and formula "X" give "2 X".
                                                               int SatzIndex = (Giq.EqnK[i] == 1) ? (0) : (1);
                                                               String sk = (Giq.EqnK[i] == 1) ? ("") : (Giq.EqnK[i] + " ");
                                                               sk += Giq.EqnF[i];
                                                         if(!Giq.SkipNextErrors) {
                                                                // An empty expected value gets the Giq.Satz[26]
                                                                // message; otherwise the message quotes the expected
                                                                // value.
                                                                if(Giq.iRep[2 * i].equals("")) {   MainIonic.SelectedTP = jTxtK[i];
                                                                       // The wrong pane becomes MainIonic.SelectedTP and
                                                                       // flashes only while the modal message is open.
                                                                       MainIonic.FlashTP.restart();
                                                                       // n is 1 only for the second option; closing the
                                                                       // message returns another value and keeps later
                                                                       // messages on.
                                                                       int n = JOptionPane.showOptionDialog(BvbOk, Giq.HTMLFormel(sk + Giq.NthField(Giq.Satz[26], ",", Giq.Sprooch + 1) + "!"), Giq.NthField(Giq.Satz[15], ",", Giq.Sprooch + 1),                       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, ico, options, options[0]);   Giq.SkipNextErrors = ( n == 1 );    // second option skips the remaining error messages
                                                                       MainIonic.FlashTP.stop();                     jTxtK[i].setBackground(Color.white);
                                                                }
                                                                else {
                                                                       MainIonic.SelectedTP = jTxtK[i];
                                                                       MainIonic.FlashTP.restart();
                                                                       // For coefficient 2 and expected value "3" this
                                                                       // shows sk, the Giq.Satz[25] text and "3!".
                                                                       int n = JOptionPane.showOptionDialog(BvbOk, Giq.HTMLFormel(sk + Giq.NthField(Giq.Satz[24 + SatzIndex], ",", Giq.Sprooch + 1) + Giq.iRep[2 * i] + "!"),                                         Giq.NthField(Giq.Satz[15], ",", Giq.Sprooch + 1),             JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, ico, options,                       options[0]);     Giq.SkipNextErrors = ( n == 1 );    // second option skips the remaining error messages
                                                                       MainIonic.FlashTP.stop();                     jTxtK[i].setBackground(Color.white);
                                                                }
                                                      }
                                                      }						jTxtK[i].setText(Giq.iRep[2 * i]); 	jTxtK[i].setBorder(null); 			jTxtK[i].setOpaque(false); 		jTxtK[i].setEditable(false);
                                                      // The A pane is checked after the K pane of the same
                                                      // row, so messages go K then A row by row; it is
                                                      // then filled and locked the same way.
                                                      if(!jTxtA[i].getText().equals(Giq.iRep[2 * i + 1])) {  // mistake occured
                                                               int SatzIndex = (Giq.EqnK[i] == 1) ? (0) : (1);
                                                               String sk = (Giq.EqnK[i] == 1) ? ("") : (Giq.EqnK[i] + " ");
                                                               sk += Giq.EqnF[i];
                                                         if(!Giq.SkipNextErrors) {  
                                                                // Empty expected A value: Giq.Satz[26] message, as
                                                                // in the K column.
                                                                if(Giq.iRep[2 * i + 1].equals("")) { MainIonic.SelectedTP = jTxtA[i];
                                                                     MainIonic.FlashTP.restart();
                                                                     int n = JOptionPane.showOptionDialog(BvbOk, Giq.HTMLFormel(sk + Giq.NthField(Giq.Satz[26], ",", Giq.Sprooch + 1) + "!"), Giq.NthField(Giq.Satz[15], ",", Giq.Sprooch + 1),                       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, ico, options, options[0]);   Giq.SkipNextErrors = ( n == 1 );    // second option skips the remaining error messages
                                                                     MainIonic.FlashTP.stop();                     jTxtA[i].setBackground(Color.white);
                                                                }
                                                                else {
                                                                    MainIonic.SelectedTP = jTxtA[i];
                                                                    MainIonic.FlashTP.restart();
                                                                    int n = JOptionPane.showOptionDialog(BvbOk,                        
Giq.HTMLFormel(sk + Giq.NthField(Giq.Satz[24 + SatzIndex], ",", Giq.Sprooch + 1) + Giq.iRep[2 * i + 1] + "!"), Giq.NthField(Giq.Satz[15], ",", Giq.Sprooch + 1),                       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, ico, options,                       options[0]);   Giq.SkipNextErrors = ( n == 1 );    // second option skips the remaining error messages
                                                                    MainIonic.FlashTP.stop();                     jTxtA[i].setBackground(Color.white);
                                                                }
                                                      }
                                                      }						jTxtA[i].setText(Giq.iRep[2 * i + 1]); 	jTxtA[i].setBorder(null); 			jTxtA[i].setOpaque(false); 		jTxtA[i].setEditable(false);  
                                                    }                                                      BvbOk.setText("Ok");
                                               }
                                               else setVisible(false);
                                             }});  setTitle(Giq.NthField(Giq.Satz[0], ",", Giq.Sprooch + 1));         setSize(jLblCadre.getBounds().x + jLblCadre.getBounds().width + 10, BvbOk.getBounds().y + BvbOk.getBounds().height + 30);   }
                                                                                                                                                                                                                                                                                                  }
