/*
 * Holds the shared static state for a chemical-equation feature: reaction, formula, state and name
 * tables, phrases in three languages, and the equation currently parsed. GetNamesFormulasErnEqn
 * splits an equation string into coefficients and formulas, counting reactants in Enu and products
 * in Pnu, then fills in names and states from the tables. SetUpFroErnEqn reads those arrays to
 * build a sentence, so it must run after the parse. HTMLFormel and StyleFormel scan a formula one
 * character at a time to mark subscripts and superscripts. The rest are helpers for fields,
 * numbers, letter case, French articles and saving preferences.
 */
package cymetro;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

public class Giq {

    /**
     * Language index: picks field Sprooch+1 of each Satz entry and field Sprooch+2 of each
     * LstFormulasNames entry; 0, 1 and 2 select the German, French and English branches in
     * SetUpFroErnEqn.
     */
    public static int Sprooch;    
    public static int Level;
    public static int LastPointer = 0;
    public static int MaxFontSize = 24;

//VARIABLES DE LA BASE DE DONNEE DES REACTIONS
    public static String[] LstEqn = new String[148];
    /**
     * Parallel to LstAgg: LstFormulas[i] is matched by equals and LstAgg[i] gives its state, so
     * entries must be filled before any lookup.
     */
    public static String[] LstFormulas = new String[148];
   /**
    * State codes as read by GetNamesFormulasErnEqn: empty means aqueous, "m" and "s" solid, "g"
    * gas, "l" liquid.
    */
   public static String[] LstAgg = new String[148];
    public static String[] LstKK = new String[148];
    public static String[] LstKF = new String[148];
    public static String[] LstKC = new String[148];
    public static String[] LstAK = new String[148];
    public static String[] LstAF = new String[148];
    public static String[] LstAC = new String[148];

    /**
     * Each entry is comma separated: the formula first, then one name per language.
     */
    public static String[] LstFormulasNames = new String[338];
    /**
     * Field Sprooch+1 of an entry is the phrase for the current language.
     */
    public static String[] Satz = new String[40]; //Phrases textuelles en 3 langage
 


//Autres Variables
    public static int Enu = 0;
    public static int Pnu = 0;
    /**
     * EqnK, EqnF, EqnFAgg and EqnN share one index: reactants at 0..Enu-1, products at
     * Enu..Enu+Pnu-1, at most ten species in all.
     */
    public static int[] EqnK = new int[10];
    public static String[] EqnF = new String[10];
    public static String[] EqnFAgg = new String[10];
    public static String[] EqnN = new String[10];
    
    public static int[] iKoeff = new int[10];
    public static String[] iFormel = new String[10];
    public static String[] iCharge = new String[10];
    public static String[] iFAgg = new String[10];
    public static String[] iRep = new String[10];
    public static int[] UserK = new int[10];
    
    public static int NbEdukte = 0;
    public static int NbProdukte = 0;
    
    public static boolean SkipNextErrors = false;
    
/**********************************************************************************/
    
    public static void SavePrefs(){
                  
        try {
          // Writes Sprooch then Level, one per line, replacing the previous contents of the file.
          FileWriter write = new FileWriter(MainIonic.PrefsPath, false);
          // Le second paramètre indique que l'on écrit à la suite du fichier
          // S'il est à false ou absent, cela efface le précédent fichier, puis écrit
          PrintWriter print_line = new PrintWriter(write);
          print_line.println(String.valueOf(Sprooch));
          print_line.println(String.valueOf(Level));
          // ce « println » ajoute une ligne avec un retour chariot,
          // mais il faut mettre une chaine en paramètre, d'où la fonction String.valueOf()
          print_line.close(); // et toujours penser à  fermer le flux
        } catch (IOException ex) {
        // On failure the error is only logged; the preferences are left unsaved.
        Logger.getLogger(Giq.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        
                }
        

                }

/**********************************************************************************/

    public static int pgcd(int a, int b) {
        // Euclid's algorithm, first swapping so that a >= b; pgcd(12,18) goes to pgcd(18,12), then
        // pgcd(12,6), then pgcd(6,0), giving 6.
        if (a < b) {
            return pgcd(b, a);
        } else if (b == 0) {
            return a;
        } else {
            return pgcd(b, a % b);
        }

    }
    
    /**
     * Returns the 1-based field; the separator is used as a regular expression by split. A string
     * holding no separator gives "" even for position 1, and NthField("a,b,c", ",", 2) gives "b".
     */
    public static String NthField(String string, String separator, int position){
        String ret = "";
        if (string == null || string.equals("") || string.indexOf(separator) <= -1){ //the string is null, is empty, or does not contain the field separetor, return empty string
           ret ="";
        }
        else{ //the field number is greater than the number of fields found
              String[] splits = string.split(separator);
              // Position 0 is not handled here and would index -1; trailing empty fields are
              // dropped by split, so they also yield "".
              if (splits.length < position){
                 ret = "";
              }
              else{
                 ret = splits[position-1];
              }
        }
        return ret;
    }

/****************************************************************************************************/

public static Point FontWH(String FontName, int FontSize, String str){

   // Measures text without a component through an anonymous FontMetrics subclass; width and height
   // are truncated to int.
   Font font = new Font(FontName,Font.PLAIN,FontSize);

   //Create Reference to FontMetrics abstract class
  // Calculate on screen
      FontMetrics metrics = new FontMetrics(font){};

   // Width of character will be in floating numbers
   Rectangle2D bounds = metrics.getStringBounds(str, null);
   return new Point ((int)bounds.getWidth(), (int)bounds.getHeight());
   }

/****************************************************************************************************/

public static boolean IsInt(String s){
if(s.equals("")) return false;
// Only the first character is tested for an ASCII digit (codes 48 to 57), so "3a" counts as an
// integer.
if((s.charAt(0)>47)&&(s.charAt(0)<58)) return true;
else return false;
}

/****************************************************************************************************/

public static int IntValue(String s){
  // An empty string gives 1, any non-digit gives 0, more than three digits are capped at 999,
  // otherwise the value is parsed: "12" gives 12, "1a" gives 0, "1234" gives 999.
  int NumberOfDigits, ret;
  if(s.equals("")) ret = 1;
  else {
    NumberOfDigits=0;
    for (int k=0; k<s.length();k++)
    {
        if(!IsInt(s.substring(k, k+1)))
          {
             NumberOfDigits=-1;
             // Setting k to the length ends the loop at the first non-digit.
             k=s.length();
          }
         else NumberOfDigits=NumberOfDigits+1;
     }
    if(NumberOfDigits==-1) ret=0;
    else{
        if(NumberOfDigits>3) ret=999;
       else ret=Integer.parseInt(s);
        }
    }
    return ret;
}

/****************************************************************************************************/

public static boolean IsMaj(String s){
// Only ASCII A to Z count, so accented capitals such as É fail.
if((s.charAt(0)>64)&&(s.charAt(0)<91)) return true;
else return false;
}

/****************************************************************************************************/

public static boolean IsMin(String s){
// Only ASCII a to z count.
if((s.charAt(0)>96)&&(s.charAt(0)<123)) return true;
else return false;
}

/****************************************************************************************************/

public static String HTMLFormel(String Plattformel){
//turns a plain formula into HTML with superscripts and subscripts
String InFormel, s1; InFormel="   ";
s1="";
// Room for the three leading and five trailing pad characters, so the lookbacks to i-3 and
// lookaheads to i+4 stay in range.
int[] Style = new int[Plattformel.length()+8];
String[] Chars = new String[Plattformel.length()+8];
int i;

if(!Plattformel.equals("")){
  // Longer formulas are cut to their first 99 characters and get no trailing pad.
  if(Plattformel.length()>100) InFormel=InFormel+Plattformel.substring(0,99);
  else InFormel=InFormel+Plattformel+"     ";
  for(i=0;i<InFormel.length()-1;i++) {
     Chars[i]=InFormel.substring(i, i+1);
     Style[i]=0; //normal
     }
     // Starting at 3 skips the leading pad; codes are 0 normal, -1 superscript, 1 subscript.
     for(i=3;i<InFormel.length()-4;i++) {
     // A digit after a dot makes the dot superscript and leaves the digit normal, skipping one
     // more digit. A digit after a letter or ")" is subscripted, so "H2O" becomes H<sub>2</sub>O.
     // After another digit it follows that digit's style, and after a space, "+" or "-" it stays
     // normal as a coefficient or charge.
     if(IsInt(Chars[i])){
         if(Chars[i-1].equals("."))
        {
          Style[i-1]=-1; //superposant
          if(IsInt(Chars[i+1])) i=i+1;
        }
        else if(!Chars[i-1].equals(" ")&& !Chars[i-1].equals("-")&&!Chars[i-1].equals("+")){
            if(IsInt(Chars[i-1])){
        if(Style[i-1]!=0) Style[i]=1; //sousposant
        }
               else Style[i]=1;
            }
       }
    else{
      // State suffixes "(aq.)", "(l)", "(s)" and "(g)" are subscripted whole, and the scan jumps
      // past them.
      if(Chars[i].equals("(")) {
         s1 = Chars[i+1]+Chars[i+2]+Chars[i+3]+Chars[i+4];   //are these five chars ((aq.)
         if(s1.equals("aq.)")){
              Style[i]=1; Style[i+1]=1;
              Style[i+2]=1; Style[i+3]=1;
              Style[i+4]=1; i=i+5;
            }
          s1 = Chars[i+1]+Chars[i+2];   //are these two chars ((l) or (s) or (g)
          if(s1.equals("l)")||s1.equals("s)")||s1.equals("g)")){
             Style[i]=1; Style[i+1]=1;
             Style[i+2]=1; i=i+3;
         }
       }
      // A sign preceded by a space is an equation operator and stays normal; any other sign is a
      // charge.
      if((Chars[i].equals("+")||Chars[i].equals("-"))&&!Chars[i-1].equals(" ")) {
        if(Chars[i-1].equals(")")||IsInt(Chars[i-1])){ //charge from formula
             // After a digit, the two characters before that digit decide: for "NO3-" they are
             // "NO", so only the sign is raised and the 3 stays subscript. For "Fe3+" they are
             // "Fe", so both the 3 and the + are raised.
             if(!Chars[i-1].equals(")")){
               s1 = Chars[i-3]+Chars[i-2];           //not (aq) then a mononeutral anion
               if(s1.equals("CO")||s1.equals("SO")||s1.equals("PO")||s1.equals("rO")||s1.equals("lO")||
                   s1.equals("IO")|| s1.equals("nO")||s1.equals("NO")||s1.equals("NH")){
                 if(Chars[i-2].equals("O")||Chars[i-2].equals("H")) Style[i]=-1;
                 else {Style[i-1]=-1; Style[i]=-1;}
               }
  else{  Style[i-1]=-1; Style[i]=-1;}  //-1=superscript, +1=subscript
            }
          }
        else{ //look at previous chars (H+, H3O+, Ag+, Fe3+, SO4^2- after having avoid (aq+ and (aql-
          s1 = Chars[i+1];
          if(!s1.equals("A")&& !s1.equals("G")&& !((s1.equals("I"))&& (Chars[i].equals("-")))
            && !s1.equals(">")&& !s1.equals("m")&& !s1.equals("S")) Style[i]=-1;
     }
   }
  }
}

 // The output skips the three pad characters and wraps each character in the tag for its style; an
 // empty input returns "".
 s1="<html>";
 for(i=3;i<InFormel.length()-3;i++) {
  if(Style[i]==0)s1=s1+Chars[i] ;
  else if(Style[i]==-1)s1=s1+"<sup>"+Chars[i]+"</sup>" ;
  else s1=s1+"<sub>"+Chars[i]+"</sub>" ;
 }
 s1=s1+"<sup>&nbsp;</sup><sub>&nbsp;</sub>"; //to avoid HTML-TEXT clipping problems

}
return s1;
}

/****************************************************************************************************/

public static String StyleFormel(String Plattformel){
//provides the string Style of an Equation, looking at each formula char

String InFormel, s1; InFormel="   "+Plattformel+"     ";
// Same scan as HTMLFormel, without the 100-character cut, but it records codes instead of tags: 0
// normal, 1 subscript, 2 where HTMLFormel writes a superscript.
int[] Style = new int[InFormel.length()];
String[] Chars = new String[InFormel.length()];
int i;

  for(i=0;i<InFormel.length()-1;i++) {
     Chars[i]=InFormel.substring(i, i+1);
     Style[i]=0; //normal
     }
     for(i=3;i<InFormel.length()-4;i++) {
     if(IsInt(Chars[i])){
         if(Chars[i-1].equals("."))
        {
          Style[i-1]=2; //exceptional bold subscript
          if(IsInt(Chars[i+1])) i=i+1;
        }
        else if(!Chars[i-1].equals(" ")&& !Chars[i-1].equals("-")&&!Chars[i-1].equals("+")){
            if(IsInt(Chars[i-1])){
        if(Style[i-1]!=0) Style[i]=1; //subscript formateur
        }
               else Style[i]=1;
            }
       }
    else{
      if(Chars[i].equals("(")) {
         s1 = Chars[i+1]+Chars[i+2]+Chars[i+3]+Chars[i+4];   //are these five chars ((aq.)
         if(s1.equals("aq.)")){
              Style[i]=1; Style[i+1]=1;
              Style[i+2]=1; Style[i+3]=1;
              Style[i+4]=1; i=i+5;
            }
          s1 = Chars[i+1]+Chars[i+2];   //are these two chars ((l) or (s) or (g)
          if(s1.equals("l)")||s1.equals("s)")||s1.equals("g)")){
             Style[i]=1; Style[i+1]=1;
             Style[i+2]=1; i=i+3;
         }
       }
      if((Chars[i].equals("+")||Chars[i].equals("-"))&&!Chars[i-1].equals(" ")) {
        if(Chars[i-1].equals(")")||IsInt(Chars[i-1])){ //charge from formula
             if(!Chars[i-1].equals(")")){
               s1 = Chars[i-3]+Chars[i-2];           //not (aq) then a mononeutral anion
               if(s1.equals("CO")||s1.equals("SO")||s1.equals("PO")||s1.equals("rO")||s1.equals("lO")||
                   s1.equals("IO")|| s1.equals("nO")||s1.equals("NO")||s1.equals("NH")){
                 if(Chars[i-2].equals("O")||Chars[i-2].equals("H")) Style[i]=2;
                 else {Style[i-1]=2; Style[i]=2;}
               }
  else{  Style[i-1]=2; Style[i]=2;}  // bold subscript
            }
          }
        else{ //look at previous chars (H+, H3O+, Ag+, Fe3+, SO4^2- after having avoid (aq+ and (aql-
          s1 = Chars[i+1];
          if(!s1.equals("A")&& !s1.equals("G")&& !((s1.equals("I"))&& (Chars[i].equals("-")))
            && !s1.equals(">")&& !s1.equals("m")&& !s1.equals("S")) Style[i]=2;
     }
   }
  }
}

// One digit per input character plus two for the trailing pad; "H2O" gives "01000".
s1="";
 for(i=3;i<InFormel.length()-3;i++) {
  s1=s1+Style[i] ;
 }

return s1;
}

/****************************************************************************************************/

public static void GetNamesFormulasErnEqn(String Work){

// Work holds tokens separated by single spaces, with "->" between the two sides and an optional
// trailing "x"; "2 H2 + O2 -> 2 H2O" gives EqnK {2,1,2}, EqnF {H2,O2,H2O}, Enu 2 and Pnu 1.
int i,j, KK;
String temp, Fact;
int [] sp=new int [25];
Fact=""; KK=0;
boolean xThere=false;

// A trailing "x" is removed and switches the name lookup to the alternative entry.
if (Work.substring(Work.length()-1).equals("x"))
  { Work=Work.substring(0, Work.length()-1); xThere=true;}
   // The padding puts every token between two recorded space positions, so token i is Work between
   // sp[i]+1 and sp[i+1].
   Work=" "+Work+" ";
   sp[0]=0;
   j=1;
   for (i=1; i<Work.length(); i=i+1)
   {
   if(Work.substring(i,i+1).equals(" ")){
    sp[j]=i; j=j+1;
    }
   }

// j is now the index of the last boundary; the token after the final pad space is empty, so the
// product loop stops at j-1.
sp[j]=Work.length();   //max 24 elements or 13 Edukte
Enu=0; i=0;
temp=Work.substring(sp[i]+1, sp[i+1]);
// Reactants are read until the "->" token, so the string must contain one.
while (!temp.equals("->"))
   {
   if(temp.equals("+")){i=i+1;}
     else{
         // A token starting with a digit is a coefficient and the next token is its formula;
         // Integer.valueOf needs the whole token to be numeric.
         if (IsInt(temp)) {EqnK[Enu]=Integer.valueOf(temp);
             EqnF[Enu]=Work.substring(sp[i+1]+1, sp[i+2]);
             i=i+2;
         }
         else {
             // A formula with no coefficient gets 1.
             EqnK[Enu]=1;
             EqnF[Enu]=temp;
             i=i+1;
         }
        Enu=Enu+1;
        }
   temp=Work.substring(sp[i]+1, sp[i+1]);
   }
i=i+1;
temp=Work.substring(sp[i]+1, sp[i+1]);
Pnu=0;
// Products are stored after the reactants, at Enu+Pnu.
while(i<(j-1))
   {
   if(temp.equals("+")){i=i+1;}
     else{
         if (IsInt(temp)) {EqnK[Enu+Pnu]=Integer.valueOf(temp);
                          EqnF[Enu+Pnu]=Work.substring(sp[i+1]+1, sp[i+2]);
                          i=i+2;
         }
         else {
              EqnK[Enu+Pnu]=1;
              EqnF[Enu+Pnu]=temp; i=i+1;
              }
          Pnu=Pnu+1;
          }
   temp=Work.substring(sp[i]+1, sp[i+1]);
   }
//Names: first field is the formula, the following ones the names per language
for(j=0;j<(Enu+Pnu);j++) {
     // The default stays " Unknown " when no entry has this formula in its first field.
     EqnN[j]= " Unknown ";
      for(i=0;i<LstFormulasNames.length;i++) {
     if(NthField(LstFormulasNames[i], ",", 1).equals(EqnF[j]))
        {
         if(xThere){ //x to cancel the automatic choice of names
                   // With "x", when the next entry has the same formula, that second entry's name
                   // is used instead.
                   if(NthField(LstFormulasNames[i], ",", 1).equals(NthField(LstFormulasNames[i+1], ",", 1))) EqnN[j]= NthField(LstFormulasNames[i+1], ",", Sprooch+2);
                   else EqnN[j]= NthField(LstFormulasNames[i], ",", Sprooch+2);
                   }
        else EqnN[j]= NthField(LstFormulasNames[i], ",", Sprooch+2);
        // Setting i to the length stops at the first match.
        i=LstFormulasNames.length;
        }
     }
    }
//Now Aggregations states
for(j=0;j<(Enu+Pnu);j++) {
     // Empty, "m", "g", "l" and "s" codes become "(aq.)", "(s)", "(g)", "(l)" and "(s)"; other
     // codes are kept as they are.
     EqnFAgg[j]= " Unknown ";
      for(i=0;i<LstFormulas.length;i++) {
     if(LstFormulas[i].equals(EqnF[j]))
        {
          EqnFAgg[j]= LstAgg[i];
          if(EqnFAgg[j].equals("")) EqnFAgg[j]="(aq.)";
          if(EqnFAgg[j].equals("m")) EqnFAgg[j]="(s)";
          if(EqnFAgg[j].equals("g")) EqnFAgg[j]="(g)";
          if(EqnFAgg[j].equals("l")) EqnFAgg[j]="(l)";
          if(EqnFAgg[j].equals("s")) EqnFAgg[j]="(s)";
        i=LstFormulas.length;
        }
     }
    }
  }

/****************************************************************************************************/

   public static String Insoluble(String Formel){
       String s;int counter;
       s="";
 // Loops over LstEqn.length but reads LstFormulas and LstAgg, so the three arrays must be the same
 // length.
 for (counter=0;counter<LstEqn.length;counter++)
 {
 if (Formel.equals(LstFormulas[counter]))
     {
      s=LstAgg[counter];
      counter=LstEqn.length;
      }
  }
  // Only state "s" yields the phrase from Satz[1]; "m" yields "".
  if (s.equals("s"))s= NthField(Satz[1], ",", Sprooch+1);
  else s="";

 return s;
   }

/****************************************************************************************************/

   public static String SetUpFroErnEqn(){
 // Needs Enu and Pnu of at least one, since it reads EqnN[0] and EqnN[Enu].
 String Fro;
 int i;
 Fro="";
i=0;
// The value is 1 or 2, so half the time the sentence comes from the Satz phrases and otherwise
// from fixed wording per language.
if (1+(int)(2*Math.random())==1)
{
     if(Enu==1) Fro=NthField(Satz[2], ",", Sprooch+1)+DelOuDu(NomPlusR(EqnN[i]))+ Insoluble(EqnF[i]);
     else{
         // Reactants are joined by commas, with the Satz[4] phrase before the last one.
         Fro=NthField(Satz[3], ",", Sprooch+1)+LouLe(NomPlusR(EqnN[i]), 0)+  Insoluble(EqnF[i]);
          for(i=1; i<Enu-1; i=i+1) Fro=Fro+", "+LouLe(NomPlusR(EqnN[i]), 0)+ Insoluble(EqnF[i]);
           Fro=Fro+NthField(Satz[4], ",", Sprooch+1)+LouLe(NomPlusR(EqnN[i]), 0)+ Insoluble(EqnF[i]);
         }
     i=0;
     // Products follow the Satz[5] phrase, listed in the same way.
     Fro=Fro+NthField(Satz[5], ",", Sprooch+1)+DelOuDu(EqnN[i+Enu])+Insoluble(EqnF[i+Enu]);
     if(Pnu>1){
         for(i=1; i<Pnu-1; i=i+1) Fro=Fro+", "+DelOuDu(NomPlusR(EqnN[i+Enu]))+ Insoluble(EqnF[i+Enu]);
          Fro=Fro+NthField(Satz[4], ",", Sprooch+1)+DelOuDu(EqnN[i+Enu])+ Insoluble(EqnF[i+Enu]);
         }
     Fro=Fro+".";
     }
 else{
      // The German wording names the products first, then the reactants, with "und" before the
      // last one.
      if (Sprooch==0){
         Fro="Man erhält "+(EqnN[i+Enu])+ Insoluble(EqnF[i+Enu]);
         if(Pnu>1){
           for(i=1; i<Pnu-1; i=i+1) Fro=Fro+", "+(EqnN[i+Enu])+ Insoluble(EqnF[i+Enu]);
            Fro=Fro+" und "+(EqnN[i+Enu])+ Insoluble(EqnF[i+Enu]);
           }

         i=0;
         if(Enu==1) Fro=Fro+" durch Zersetzung von "+NomPlusR((EqnN[i]))+ Insoluble(EqnF[i]);
         else{
           Fro=Fro+" bei der Reaktion von "+NomPlusR(EqnN[i])+ Insoluble(EqnF[i])+" mit ";
           for(i=1; i<Enu-1; i=i+1) {
               if(i==Enu-2)Fro=Fro+NomPlusR(EqnN[i])+ Insoluble(EqnF[i])+" und ";
               else Fro=Fro+NomPlusR(EqnN[i])+ Insoluble(EqnF[i])+", ";
                }
          Fro=Fro+NomPlusR(EqnN[i])+ Insoluble(EqnF[i]);
          }
       Fro=Fro+".";
       }
  if (Sprooch==1){
      // The French wording adds no Insoluble text; i is still 0 here, because only the German
      // branch changes it.
      Fro="On obtient "+DelOuDu(EqnN[i+Enu]);
      if(Pnu>1){
           for(i=1; i<Pnu-1; i=i+1) Fro=Fro+", "+DelOuDu(EqnN[i+Enu]);
            Fro=Fro+" et "+DelOuDu(EqnN[i+Enu]);
           }
      Fro=Fro+" par ";
      i=0;
      if(Enu==1) Fro=Fro+" décomposition "+DelOuDu(EqnN[i]);
      else {
          Fro=Fro+"la réaction entre "+LouLe(EqnN[i], 0);
          for(i=1; i<Enu-1; i=i+1) Fro=Fro+" et "+LouLe(EqnN[i], 0);
          Fro=Fro+" et "+LouLe(EqnN[i], 0);
          }
      Fro=Fro+".";
        }
  if (Sprooch==2){
      // FirstUcaseBr capitalizes the first product only because this branch runs with Sprooch 2.
      Fro=FirstUcaseBr(EqnN[i+Enu]);
      if(Pnu>1){
           for(i=1; i<Pnu-1; i=i+1) Fro=Fro+", "+(EqnN[i+Enu]);
            Fro=Fro+" and "+(EqnN[i+Enu])+" are obtained ";
           }
      else Fro=Fro+" is obtained ";
      i=0;
      if(Enu==1) Fro=Fro+" by decomposition of "+(EqnN[i]);
      else {
          Fro=Fro+" by the reaction of "+(EqnN[i])+" with ";
          for(i=1; i<Enu-1; i=i+1) {
              if(i==Enu-2)Fro=Fro+(EqnN[i])+" and ";
              else Fro=Fro+(EqnN[i])+", ";
               }
          Fro=Fro+(EqnN[i]);
          }

      Fro=Fro+".";
      }
  }
return Fro;
}

/****************************************************************************************************/


public static String NomPlusR(String tex){
//cas de Chlorure
String ret;
ret="";
// For German only, an "r" is inserted before the first space: "abc def" gives "abcr def". A name
// without a space is unchanged.
if (Sprooch==0){
 int j = tex.indexOf(" ", 0);
   if(j==-1) ret=tex;
   else ret=tex.substring(0, j)+"r"+tex.substring(j);
 }
else ret=tex;
return ret;
}


/****************************************************************************************************/


public static String DelOuDu(String t){
String Del, tt;

// For French, names starting with é, a, o, i, h or e get "de l'" and all others "du "; other
// languages are unchanged.
if(Sprooch==1){
  tt=t.substring(0, 1);
 if (tt.equals("é")||tt.equals("a")||tt.equals("o")||tt.equals("i")||tt.equals("h")||tt.equals("e"))
       Del="de l'"+t;
 else Del="du "+t;
 }
else Del=t;
return Del;
}

/****************************************************************************************************/


public static String LouLe(String t, int Klenggross){
String tt, ret="", s;

// Klenggross 0 gives a lowercase article, any other value a capitalized one; empty or non-French
// input comes back unchanged.
if(!t.equals("")){
 if(Sprooch==1){
  tt=t.substring(0, 1);
   // A capitalized name has its first letter lowered after the article, and vowels, Y and H take
   // the elided form: "Oxyde" with 0 gives "l'oxyde".
   if(IsMaj(tt)||tt.equals("É"))
  {
   if(tt.equals("E")||tt.equals("É")||tt.equals("A")||tt.equals("O")||tt.equals("I")||tt.equals("Y")||tt.equals("U")||tt.equals("H"))
   { if(Klenggross==0)s="l'"; else s="L'";}
   else
   { if(Klenggross==0) s="le "; else s="Le ";}
   ret=s+FirstLcase(t);
  }
 else
  {
  // For lowercase names only é, a, o, i, h and e elide, so "carbone" gives "le carbone".
  if (tt.equals("é")||tt.equals("a")||tt.equals("o")||tt.equals("i")||tt.equals("h")||tt.equals("e"))
       { if(Klenggross==0)s="l'"; else s="L'";
          }
   else
       { if(Klenggross==0) s="le "; else s="Le ";
 }
   ret=s+t;
 }
  }
  else ret=t;
 }
return ret;
}



/****************************************************************************************************/


public static String FirstLcase(String te){
 String ret="";
 // An empty string stays empty.
 if(!te.equals("")) ret= te.substring(0, 1).toLowerCase()+te.substring(1);
 return ret;
 }

/****************************************************************************************************/

public static String FirstUcase(String te){
 String ret="";
 if(!te.equals("")) ret= te.substring(0, 1).toUpperCase()+te.substring(1);
 return ret;
 }

 /****************************************************************************************************/


public static String FirstUcaseBr(String te){
 String ret="";
  // Capitalizes only when Sprooch is 2 and returns "" for any other language.
  if(Sprooch==2){
  if(!te.equals("")) ret= te.substring(0, 1).toUpperCase()+te.substring(1);
  }

 return ret;
 }


}
