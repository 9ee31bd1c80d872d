/*
 * Tests the window as a whole and the resource data behind it. The saved language is read, and it
 * is rewritten when another is chosen; a new question changes the chosen row; running the exercise
 * fills Giq.iRep from the database. Every stored reaction also has names and states in all three
 * languages. PrefsPath is static, so each test points it at its own temporary file before building
 * the window.
 */
package cymetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainIonicTest {
  MainIonic Main;

  private static void AssertNamesIn(String Question) {
    for(int i=0; i<4; i++) assertTrue(Question + " names " + Giq.EqnN[i], Question.toLowerCase().contains(Giq.EqnN[i].toLowerCase()));
  }

  @Test public void WindowAsksInTheSavedLanguageAndKeepsTheChosenOne() throws Exception {
    File Prefs = File.createTempFile("cymetro", ".prefs");   Prefs.deleteOnExit();
    // The first line holds language 2 and the second holds level 5.
    Files.write(Prefs.toPath(), List.of("2", "5"));
    MainIonic.PrefsPath = Prefs.getPath();
    SwingUtilities.invokeAndWait(() -> Main = new MainIonic());
    assertEquals(2, Giq.Sprooch);
    assertEquals("Ionic equations", Main.getTitle());
    AssertNamesIn(Main.jTxtQuestion.getText());
    int First = Giq.LastPointer;
    SwingUtilities.invokeAndWait(() -> Main.BvbNew.doClick());
    // NewQuestion never returns the row it already had, so the pointer must move.
    assertNotEquals(First, Giq.LastPointer);
    SwingUtilities.invokeAndWait(() -> Main.jMnuItem[1].doClick());
    // Choosing French saves the new language and keeps the level line.
    assertEquals(List.of("1", "5"), Files.readAllLines(Prefs.toPath()));
    assertEquals("Nouvelle question", Main.BvbNew.getText());
    AssertNamesIn(Main.jTxtQuestion.getText());
    SwingUtilities.invokeAndWait(() -> Main.dispose());
  }

  @Test public void ExerciseFillsTheIonsFromTheDatabase() throws Exception {
    // Deleting the new temporary file leaves a path with no file, so the constructor skips the
    // preferences and keeps Giq.Sprooch as it is.
    File Prefs = File.createTempFile("cymetro", ".prefs");   Prefs.delete();
    MainIonic.PrefsPath = Prefs.getPath();
    SwingUtilities.invokeAndWait(() -> Main = new MainIonic());
    Giq.LastPointer = Arrays.asList(Giq.LstEqn).indexOf("2 AgNO3 + CaCl2 -> 2 AgCl + Ca(NO3)2");
    SwingUtilities.invokeAndWait(() -> Main.jMnuItem[2].doClick());
    // The click is posted, not awaited, because its handler waits on each dialog in turn.
    SwingUtilities.invokeLater(() -> Main.BvbExercise.doClick());
    JButton Ok = UiTest.Find(UiTest.Showing(jDlgInput1.class), JButton.class).get(0);
    UiTest.Press(Ok, 1);   UiTest.Press(Ok, 0);
    Ok = UiTest.Find(UiTest.Showing(jDlgInputKA.class), JButton.class).get(0);
    // The ions follow from coefficient times count: 2 AgNO3 give 2 Ag+ and 2 NO3-, CaCl2 gives 2
    // Cl-, AgCl gives none, and Ca(NO3)2 gives Ca2+ and 2 NO3-.
    assertArrayEquals(new String[] {"2 Ag+(aq.)", "2 NO3-(aq.)", "Ca2+(aq.)", "2 Cl-(aq.)", "", "", "Ca2+(aq.)", "2 NO3-(aq.)"}, Arrays.copyOf(Giq.iRep, 8));
    UiTest.Press(Ok, 1);   UiTest.Press(Ok, 0);
    SwingUtilities.invokeAndWait(() -> Main.dispose());
    Prefs.delete();
  }

  @Test public void EveryReactionIsNamedInEveryLanguage() {
    MainIonic.LoadData();
    String[] Silberchlorid = {"Silberchlorid", "chlorure d'argent", "silver chloride"}, Marker = {" (unlöslich)", " (insoluble)", " (insoluble)"};
    // Giq.Sprooch itself is the loop variable, so every call below works in that language.
    for(Giq.Sprooch=0; Giq.Sprooch<3; Giq.Sprooch++) {
      for(String Eqn : Giq.LstEqn) {
        if(Eqn.equals("")) continue;
        Giq.GetNamesFormulasErnEqn(Eqn);
        assertFalse(Eqn, Arrays.asList(Giq.EqnN).contains(" Unknown ") || Arrays.asList(Giq.EqnFAgg).contains(" Unknown "));
      }
      Giq.GetNamesFormulasErnEqn("AgNO3 + NaCl -> AgCl + NaNO3");
      assertEquals(Silberchlorid[Giq.Sprooch], Giq.EqnN[2]);
      assertArrayEquals(new String[] {"(aq.)", "(aq.)", "(s)", "(aq.)"}, Arrays.copyOf(Giq.EqnFAgg, 4));
      assertEquals(Marker[Giq.Sprooch], Giq.Insoluble("AgCl"));
      AssertNamesIn(Giq.SetUpFroErnEqn());
    }
  }
}
