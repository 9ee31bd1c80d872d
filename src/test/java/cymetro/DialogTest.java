/*
 * Each test loads an equation into Giq, builds an exercise dialog on the event thread, fills its
 * panes and presses its first button through UiTest. It then checks the messages shown, the
 * corrected pane texts and which panes are locked. SetUp reloads the resource files before every
 * test and sets language 2, whose messages are expected here in English. All tests share Giq's
 * static arrays, so each one sets its own equation rather than relying on an earlier test.
 */
package cymetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import org.junit.Before;
import org.junit.Test;

public class DialogTest {
  jDlgInput1 Dlg1;
  jDlgInputKA DlgKA;

  @Before public void SetUp() {
    MainIonic.LoadData();
    Giq.Sprooch = 2;
  }

  private List<JTextPane> Panes(java.awt.Window w) { return UiTest.Find(w, JTextPane.class); }

  @Test public void RightFormulasPassSilently() throws Exception {
    Giq.GetNamesFormulasErnEqn("BaCl2 + Na2SO4 -> BaSO4 + 2 NaCl");
    // The dialog is built on the event thread, and invokeAndWait returns only after the field has
    // been set.
    SwingUtilities.invokeAndWait(() -> Dlg1 = new jDlgInput1());
    String[] Right = {"BaCl2(aq.)", "Na2SO4(aq.)", "BaSO4(s)", "NaCl(aq.)"};
    // Panes come back in component order; the first four are the substances in the order of the
    // equation.
    for(int i=0; i<4; i++) Panes(Dlg1).get(i).setText(Right[i]);
    JButton Ok = UiTest.Find(Dlg1, JButton.class).get(0);
    // Option 0 answers any message box; an empty list means that the right entries raised none.
    assertTrue(UiTest.Press(Ok, 0).isEmpty());
    assertEquals("Ok", Ok.getText());
    for(JTextPane p : Panes(Dlg1)) assertFalse(p.isEditable());
  }

  @Test public void WrongFormulaIsToldAndCorrectedAndSkipSilencesTheRest() throws Exception {
    Giq.GetNamesFormulasErnEqn("AgNO3 + NaCl -> AgCl + NaNO3");
    SwingUtilities.invokeAndWait(() -> Dlg1 = new jDlgInput1());
    // NaCl and NaNO3 are left blank and AgCl gets the wrong state, yet only one message shows:
    // answering it with option 1 fills in every right entry with no further messages.
    Panes(Dlg1).get(0).setText("AgNO3(aq.)");   Panes(Dlg1).get(2).setText("AgCl(aq.)");
    List<String> Messages = UiTest.Press(UiTest.Find(Dlg1, JButton.class).get(0), 1);
    assertEquals(1, Messages.size());
    assertEquals(Giq.HTMLFormel("The formula of sodium chloride is NaCl(aq.)!"), Messages.get(0));
    String[] Texts = new String[4];
    for(int i=0; i<4; i++) Texts[i] = Panes(Dlg1).get(i).getText();
    assertArrayEquals(new String[] {"AgNO3(aq.)", "NaCl(aq.)", "AgCl(s)", "NaNO3(aq.)"}, Texts);
  }

  @Test public void IonsAreCheckedWithTheNoIonsMessage() throws Exception {
    Giq.GetNamesFormulasErnEqn("BaCl2 + Na2SO4 -> BaSO4 + 2 NaCl");
    MainIonic.FillIRep();
    SwingUtilities.invokeAndWait(() -> DlgKA = new jDlgInputKA());
    // panes in order: the four cation entries, then the four anion entries
    String[] Typed = {"Ba2+(aq.)", "2 Na+(aq.)", "Ba2+(aq.)", "2 Na+(aq.)", "2 Cl-(aq.)", "SO42-(aq.)", "", "Cl-(aq.)"};
    // BaSO4's cation pane wrongly holds Ba2+(aq.), and NaCl's anion pane has Cl-(aq.) where 2 NaCl
    // give 2 Cl-(aq.); the other six entries match the expected ions.
    for(int i=0; i<8; i++) Panes(DlgKA).get(i).setText(Typed[i]);
    List<String> Messages = UiTest.Press(UiTest.Find(DlgKA, JButton.class).get(0), 0);
    assertEquals(List.of(Giq.HTMLFormel("BaSO4 forms no ions!"), Giq.HTMLFormel("2 NaCl give 2 Cl-(aq.)!")), Messages);
    assertEquals("", Panes(DlgKA).get(2).getText());
    assertEquals("2 Cl-(aq.)", Panes(DlgKA).get(7).getText());
    assertFalse(Panes(DlgKA).get(7).isEditable());
  }

  @Test public void AnionMessageTakesTheAnionAnswer() throws Exception {
    Giq.GetNamesFormulasErnEqn("AgNO3 + NaCl -> AgCl + NaNO3");
    MainIonic.FillIRep();
    // The expected cation of AgCl is kept and its anion emptied, so only the typed anion Cl-(aq.)
    // differs, and its message is the no-ions text that goes with an empty expected anion.
    Giq.iRep[4] = "Ag+(aq.)";   Giq.iRep[5] = "";
    SwingUtilities.invokeAndWait(() -> DlgKA = new jDlgInputKA());
    String[] Typed = {"Ag+(aq.)", "Na+(aq.)", "Ag+(aq.)", "Na+(aq.)", "NO3-(aq.)", "Cl-(aq.)", "Cl-(aq.)", "NO3-(aq.)"};
    for(int i=0; i<8; i++) Panes(DlgKA).get(i).setText(Typed[i]);
    assertEquals(List.of(Giq.HTMLFormel("AgCl forms no ions!")), UiTest.Press(UiTest.Find(DlgKA, JButton.class).get(0), 0));
  }

  @Test public void TypedTextIsStyledAndEnterMovesOn() throws Exception {
    Giq.GetNamesFormulasErnEqn("AgNO3 + NaCl -> AgCl + NaNO3");
    SwingUtilities.invokeAndWait(() -> Dlg1 = new jDlgInput1());
    // Showing the dialog is posted rather than awaited, so the test thread stays free to wait for
    // it and then type.
    SwingUtilities.invokeLater(() -> Dlg1.setVisible(true));
    UiTest.Showing(jDlgInput1.class);
    JTextPane p = Panes(Dlg1).get(0);
    SwingUtilities.invokeAndWait(() -> p.requestFocusInWindow());
    String Typed = "SO42-(aq.)";
    SwingUtilities.invokeAndWait(() -> { for(char c : Typed.toCharArray()) p.dispatchEvent(new KeyEvent(p, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)); });
    // The styling is posted to the event queue while typing goes on, so this empty task returns
    // only after that styling has run.
    SwingUtilities.invokeAndWait(() -> { });
    String Style = Giq.StyleFormel(Typed);
    for(int i=0; i<Typed.length(); i++) {
      javax.swing.text.AttributeSet a = p.getStyledDocument().getCharacterElement(i).getAttributes();
      assertEquals(Typed.charAt(i) + " lowered", Style.charAt(i) == '1', StyleConstants.isSubscript(a));
      assertEquals(Typed.charAt(i) + " raised", Style.charAt(i) == '2', StyleConstants.isSuperscript(a));
    }
    SwingUtilities.invokeAndWait(() -> {
      // Enter is both pressed and typed; the typed line break must come out again, and focus must
      // move on to the next pane.
      p.dispatchEvent(new KeyEvent(p, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
      p.dispatchEvent(new KeyEvent(p, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
    });
    assertEquals(Typed, p.getText());
    // Focus moves asynchronously, so this waits up to 100 times 20 ms for it to leave the first
    // pane.
    for(int t=0; t<100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == p; t++) Thread.sleep(20);
    assertEquals(Panes(Dlg1).get(1), KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    SwingUtilities.invokeAndWait(() -> Dlg1.dispose());
  }
}
