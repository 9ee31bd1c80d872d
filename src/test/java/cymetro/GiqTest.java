/*
 * Unit tests of Giq's static helpers: the style string and HTML form of a formula, the parse of an
 * equation into coefficient, formula, name and state arrays, field splitting, integer reading and
 * the greatest common divisor.
 */
package cymetro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class GiqTest {

  @Test public void FormulasGetIndicesChargesAndStates() {
    // one style digit per character, plus two for the padding: 1 lowered, 2 raised
    assertEquals("001221111100", Giq.StyleFormel("SO42-(aq.)"));
    assertEquals("002200", Giq.StyleFormel("Fe3+"));
    assertEquals("001200", Giq.StyleFormel("NO3-"));
    // In 2 H2O(l) the coefficient and the space stay normal, the 2 after H is lowered, and so is
    // the whole state (l).
    assertEquals("0001011100", Giq.StyleFormel("2 H2O(l)"));
    // In the hydrate the dot is raised, and the 5 after it stays normal.
    assertEquals("000012001000", Giq.StyleFormel("CuSO4.5H2O"));
    // Each lowered or raised character gets its own tag; the tail of two spaces, then one raised
    // and one lowered space, matches the two padding digits.
    assertEquals("<html>SO<sub>4</sub><sup>2</sup><sup>-</sup><sub>(</sub><sub>a</sub><sub>q</sub><sub>.</sub><sub>)</sub>  <sup>&nbsp;</sup><sub>&nbsp;</sub>", Giq.HTMLFormel("SO42-(aq.)"));
    assertEquals("<html>2 Na<sup>+</sup><sub>(</sub><sub>a</sub><sub>q</sub><sub>.</sub><sub>)</sub>  <sup>&nbsp;</sup><sub>&nbsp;</sub>", Giq.HTMLFormel("2 Na+(aq.)"));
    assertEquals("<html>CuSO<sub>4</sub><sup>.</sup>5H<sub>2</sub>O  <sup>&nbsp;</sup><sub>&nbsp;</sub>", Giq.HTMLFormel("CuSO4.5H2O"));
    assertEquals("", Giq.HTMLFormel(""));
    assertEquals("<html>" + "Cl".repeat(47) + "  <sup>&nbsp;</sup><sub>&nbsp;</sub>", Giq.HTMLFormel("Cl".repeat(47)));
  }

  @Test public void EquationGivesCoefficientsNamesAndStates() {
    // Only three substances are known, so Na2SO4 has no name row and no state row.
    Arrays.fill(Giq.LstFormulas, "");   Arrays.fill(Giq.LstAgg, "");
    Giq.LstFormulas[0] = "BaCl2";   Giq.LstFormulas[1] = "BaSO4";   Giq.LstAgg[1] = "s";   Giq.LstFormulas[2] = "NaCl";
    Arrays.fill(Giq.LstFormulasNames, "");
    Giq.LstFormulasNames[0] = "BaCl2,Bariumchlorid,chlorure de baryum,barium chloride";   Giq.LstFormulasNames[1] = "BaSO4,Bariumsulfat,sulfate de baryum,barium sulfate";
    Giq.LstFormulasNames[2] = "NaCl,Natriumchlorid,chlorure de sodium,sodium chloride";
    Giq.Sprooch = 1;
    Giq.GetNamesFormulasErnEqn("BaCl2 + Na2SO4 -> BaSO4 + 2 NaCl");
    assertEquals(2, Giq.Enu);   assertEquals(2, Giq.Pnu);
    assertArrayEquals(new int[] {1, 1, 1, 2}, Arrays.copyOf(Giq.EqnK, 4));
    assertArrayEquals(new String[] {"BaCl2", "Na2SO4", "BaSO4", "NaCl"}, Arrays.copyOf(Giq.EqnF, 4));
    // An unknown formula gets " Unknown " for both name and state; a known one with an empty state
    // field gets (aq.).
    assertArrayEquals(new String[] {"chlorure de baryum", " Unknown ", "sulfate de baryum", "chlorure de sodium"}, Arrays.copyOf(Giq.EqnN, 4));
    assertArrayEquals(new String[] {"(aq.)", " Unknown ", "(s)", "(aq.)"}, Arrays.copyOf(Giq.EqnFAgg, 4));
  }

  @Test public void FieldsNumbersAndDivisors() {
    assertEquals("b", Giq.NthField("a,b,c", ",", 2));
    assertEquals("", Giq.NthField("a,b", ",", 3));
    assertEquals("", Giq.NthField("abc", ",", 1));
    // A missing number reads as 1, a non-number as 0, and 1234 is capped at 999.
    assertEquals(1, Giq.IntValue(""));
    assertEquals(12, Giq.IntValue("12"));
    assertEquals(0, Giq.IntValue("1a"));
    assertEquals(999, Giq.IntValue("1234"));
    assertEquals(6, Giq.pgcd(12, 18));
    assertEquals(7, Giq.pgcd(0, 7));
  }
}
