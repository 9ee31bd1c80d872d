package cymetro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * The application window: it shows a reaction in words, a button for a new question and one that
 * runs the two exercises on it (jDlgInput1, then jDlgInputKA), and the language menu.
 */
@SuppressWarnings("serial") public class MainIonic extends JFrame {
  /**
   * Not final, so preferences can be read from and saved to another file. The constructor reads it
   * only once.
   */
  public static String PrefsPath = new File(System.getProperty("user.home"), ".cymetro").getPath();
  public static JTextPane SelectedTP = new JTextPane();
  // While an error message is open, the wrong pane's background turns red and white every 500 ms.
  public static Timer FlashTP = new Timer(500, new ActionListener() {
                               @Override  public void actionPerformed(ActionEvent evt) {
                                               if(SelectedTP.getBackground().equals(Color.red)) SelectedTP.setBackground(Color.white);
                                               else SelectedTP.setBackground(Color.red);
                                            }
      });
  JTextArea jTxtQuestion = new JTextArea("");
  JButton BvbNew = new JButton("");
  JButton BvbExercise = new JButton("");
  JMenu jMnuLanguage = new JMenu("");
  JMenuItem jMnuItem[] = new JMenuItem [3];
  /**
   * Layout unit: dx is the width of "O" at the largest font and dy twice its height. ShowQuestion
   * places everything in multiples of these.
   */
  private int dx = Giq.FontWH("Arial", Giq.MaxFontSize, "O").x, dy = 2 * Giq.FontWH("Arial", Giq.MaxFontSize, "O").y;

  public MainIonic() {
    // This must come first, because NewQuestion and SetTexts read the arrays it fills.
    LoadData();
    if(new File(PrefsPath).exists()) {
      try {
        List<String> Lines = Files.readAllLines(Paths.get(PrefsPath));
        Giq.Sprooch = Integer.parseInt(Lines.get(0).trim());      Giq.Level = Integer.parseInt(Lines.get(1).trim());
      } catch (IOException | RuntimeException ex) {
        Logger.getLogger(MainIonic.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
      }
    }
    Font fn = new Font("Arial", Font.PLAIN, Giq.MaxFontSize);
    // There is no layout manager, so ShowQuestion places every part with setBounds.
    setDefaultCloseOperation(EXIT_ON_CLOSE);    getContentPane().setLayout(null);     setResizable(false);
    jTxtQuestion.setFont(fn);   jTxtQuestion.setLineWrap(true);   jTxtQuestion.setWrapStyleWord(true);   jTxtQuestion.setEditable(false);   jTxtQuestion.setOpaque(false);   jTxtQuestion.setFocusable(false);   getContentPane().add(jTxtQuestion);
    BvbNew.setFont(fn);   getContentPane().add(BvbNew);
    BvbNew.addActionListener(new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {   NewQuestion();   ShowQuestion();   }});
    BvbExercise.setFont(fn);   getContentPane().add(BvbExercise);
    BvbExercise.addActionListener(new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {
                                       jDlgInput1 Dlg1 = new jDlgInput1();     Dlg1.setLocationRelativeTo(MainIonic.this);     Dlg1.setVisible(true);     Dlg1.dispose();
                                       // FillIRep reads the substances and coefficients that
                                       // ShowQuestion put into Giq for this question. jDlgInputKA
                                       // is built from iRep, so FillIRep runs after the first
                                       // exercise and before the second is made.
                                       FillIRep();
                                       jDlgInputKA DlgKA = new jDlgInputKA();     DlgKA.setLocationRelativeTo(MainIonic.this);     DlgKA.setVisible(true);     DlgKA.dispose();
                                     }});
    JMenuBar jMnuBar = new JMenuBar();   jMnuLanguage.setFont(fn);   jMnuBar.add(jMnuLanguage);   setJMenuBar(jMnuBar);
    for(int i=0; i<jMnuItem.length; i++) {
      // This is a fixed copy of i for the listener: item i selects language i.
      final int Language = i;
      jMnuItem[i] = new JMenuItem("");   jMnuItem[i].setFont(fn);   jMnuLanguage.add(jMnuItem[i]);
      jMnuItem[i].addActionListener(new ActionListener() { @Override public void actionPerformed(ActionEvent evt) {   Giq.Sprooch = Language;   Giq.SavePrefs();   SetTexts();   }});
    }
    // NewQuestion must come before SetTexts, which ends in ShowQuestion and reads
    // Giq.LstEqn[Giq.LastPointer].
    NewQuestion();
    SetTexts();
  }

/**
 * Reads the database, the names table and the sentences into Giq's arrays. Rows that a file
 * leaves unused become "".
 */
  public static void LoadData() {
    // Each line holds nine comma-separated fields, and a missing field comes back as "".
    String[] Rows = ReadLines("Reactions.txt", Giq.LstEqn.length);
    for(int i=0; i<Rows.length; i++) {
      Giq.LstEqn[i] = Giq.NthField(Rows[i], ",", 1);   Giq.LstFormulas[i] = Giq.NthField(Rows[i], ",", 2);   Giq.LstAgg[i] = Giq.NthField(Rows[i], ",", 3);
      Giq.LstKK[i] = Giq.NthField(Rows[i], ",", 4);    Giq.LstKF[i] = Giq.NthField(Rows[i], ",", 5);          Giq.LstKC[i] = Giq.NthField(Rows[i], ",", 6);
      Giq.LstAK[i] = Giq.NthField(Rows[i], ",", 7);    Giq.LstAF[i] = Giq.NthField(Rows[i], ",", 8);          Giq.LstAC[i] = Giq.NthField(Rows[i], ",", 9);
    }
    Giq.LstFormulasNames = ReadLines("Names.txt", Giq.LstFormulasNames.length);
    Giq.Satz = ReadLines("Satz.txt", Giq.Satz.length);
  }

  /**
   * Always returns Size entries. Lines beyond Size are dropped, and a shorter file leaves the rest
   * "". On a read error the lines read so far are kept. The name has no leading slash, so it
   * resolves under the cymetro package.
   */
  private static String[] ReadLines(String FileName, int Size) {
    String[] ret = new String[Size];
    Arrays.fill(ret, "");
    try (BufferedReader Reader = new BufferedReader(new InputStreamReader(MainIonic.class.getResourceAsStream("resources/" + FileName), StandardCharsets.UTF_8))) {
      String s;
      for(int i=0; i<Size && (s = Reader.readLine()) != null; i++) ret[i] = s;
    } catch (IOException ex) {
      Logger.getLogger(MainIonic.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
    }
    return ret;
  }

/**
 * Picks a random filled row of Giq.LstEqn other than Giq.LastPointer and keeps it there.
 */
  public static void NewQuestion() {
    int p;
    // This needs at least two filled rows, or the loop never ends. Because the last row is
    // excluded, a new question always differs from the one shown.
    do p = (int)(Giq.LstEqn.length * Math.random());   while(Giq.LstEqn[p].equals("") || p == Giq.LastPointer);
    Giq.LastPointer = p;
  }

/**
 * Expected ions of the four substances, for jDlgInputKA: n formula+charge(aq.), n being the
 * coefficient times the count in the formula, left out when it is 1; "" when the row names no ion.
 */
  public static void FillIRep() {
    for(int i=0; i<4; i++) {
      Giq.iRep[2 * i] = "";   Giq.iRep[2 * i + 1] = "";
      for(int r=0; r<Giq.LstFormulas.length; r++) {
        if(Giq.LstFormulas[r].equals(Giq.EqnF[i])) {
          if(!Giq.LstKF[r].equals("")) {
            // Example: for 1 CaCl2 with an anion count of 2, n = 1 * 2 gives "2 Cl-(aq.)". An
            // empty count reads as 1.
            int n = Giq.EqnK[i] * Giq.IntValue(Giq.LstKK[r]);     Giq.iRep[2 * i] = ((n == 1) ? ("") : (n + " ")) + Giq.LstKF[r] + Giq.LstKC[r] + "(aq.)";
            n = Giq.EqnK[i] * Giq.IntValue(Giq.LstAK[r]);         Giq.iRep[2 * i + 1] = ((n == 1) ? ("") : (n + " ")) + Giq.LstAF[r] + Giq.LstAC[r] + "(aq.)";
          }
          // Ends the search at the first row with this formula. A substance not in the list keeps
          // "" for both ions.
          r = Giq.LstFormulas.length;
        }
      }
    }
  }

  private void SetTexts() {
    // Each Satz row holds one comma field per language. NthField counts from 1, hence Sprooch + 1.
    setTitle(Giq.NthField(Giq.Satz[0], ",", Giq.Sprooch + 1));
    BvbNew.setText(Giq.NthField(Giq.Satz[6], ",", Giq.Sprooch + 1));
    BvbExercise.setText(Giq.NthField(Giq.Satz[9], ",", Giq.Sprooch + 1));
    jMnuLanguage.setText(Giq.NthField(Giq.Satz[10], ",", Giq.Sprooch + 1));
    jMnuItem[0].setText(Giq.NthField(Giq.Satz[13], ",", Giq.Sprooch + 1));
    jMnuItem[1].setText(Giq.NthField(Giq.Satz[17], ",", Giq.Sprooch + 1));
    jMnuItem[2].setText(Giq.NthField(Giq.Satz[18], ",", Giq.Sprooch + 1));
    // The question is shown again so that it follows a language change.
    ShowQuestion();
  }

/**
 * Puts the reaction of Giq.LastPointer into words in the current language, and sizes the window
 * so that the whole sentence shows.
 */
  private void ShowQuestion() {
    Giq.GetNamesFormulasErnEqn(Giq.LstEqn[Giq.LastPointer]);
    jTxtQuestion.setText(Giq.SetUpFroErnEqn());
    // The width is set first because a wrapping text area computes its preferred height from its
    // current width. The next line then fits the height to the text.
    jTxtQuestion.setBounds(10, 10, 40 * dx, 10 * dy);
    jTxtQuestion.setSize(40 * dx, jTxtQuestion.getPreferredSize().height);
    BvbNew.setBounds(10, jTxtQuestion.getBounds().y + jTxtQuestion.getBounds().height + 10, 15 * dx, dy);
    BvbExercise.setBounds(BvbNew.getBounds().x + BvbNew.getBounds().width + 10, BvbNew.getBounds().y, 15 * dx, dy);
    getContentPane().setPreferredSize(new Dimension(jTxtQuestion.getBounds().width + 20, BvbNew.getBounds().y + dy + 10));
    pack();
  }

/**
 * Gives each character of the pane the style of Giq.StyleFormel: 0 normal, 1 lowered, 2 raised.
 * It is called from the pane's own change notification, so the styling waits until that is over.
 */
  public static void DoChanges(final JTextPane TP) {
    SwingUtilities.invokeLater(new Runnable() { @Override public void run() {
      // The text is read when the task runs, so keys typed after the notification are styled too.
      String Text = TP.getText(), Style = Giq.StyleFormel(Text);
      for(int i=0; i<Text.length(); i++) {
        SimpleAttributeSet Attr = new SimpleAttributeSet();
        StyleConstants.setSubscript(Attr, Style.charAt(i) == '1');   StyleConstants.setSuperscript(Attr, Style.charAt(i) == '2');
        // Both flags are set on every character, so one that was raised or lowered before is reset
        // when it no longer should be. The false keeps its other attributes. Style has two more
        // digits than Text, so charAt(i) stays in range.
        TP.getStyledDocument().setCharacterAttributes(i, 1, Attr, false);
      }
    }});
  }

/**
 * Enter moves on to the next field as Tab does. The line break that Enter has already put into
 * the pane is taken out again, since the entries are compared as they are.
 */
  public static void Tabs(KeyEvent ke, JTextPane TP) {
    if(ke.getKeyChar() == '\n') {
      ke.consume();
      // This removes every line break, including pasted ones.
      TP.setText(TP.getText().replace("\n", ""));
      TP.transferFocus();
    }
  }
}
