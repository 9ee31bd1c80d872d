/*
 * Press lets the test thread read and close the message boxes while the posted press has not yet
 * finished.
 */
package cymetro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Finds the parts of a window, and presses a button as the mouse does, answering its messages. */
final class UiTest {

  static <T extends Component> List<T> Find(Container c, Class<T> Type) {
    List<T> ret = new ArrayList<>();
    // Walks the tree depth first, so matches come in component order; the container passed in is
    // not counted itself.
    for(Component k : c.getComponents()) {
      if(Type.isInstance(k)) ret.add(Type.cast(k));
      if(k instanceof Container) ret.addAll(Find((Container) k, Type));
    }
    return ret;
  }

  static <T extends Window> T Showing(Class<T> Type) throws InterruptedException {
    // Polls up to 500 times at 20 ms intervals before failing.
    for(int t=0; t<500; t++) {
      for(Window w : Window.getWindows()) if(Type.isInstance(w) && w.isShowing()) return Type.cast(w);
      Thread.sleep(20);
    }
    throw new AssertionError("no " + Type.getSimpleName() + " shows");
  }

  /** Answers every message box that the press opens with the option of that index, and returns their texts. */
  static List<String> Press(JButton b, int Option) throws Exception {
    AtomicBoolean Done = new AtomicBoolean();
    List<String> Messages = new ArrayList<>();
    // Done is set only after the press event has been handled, and that includes any message box
    // the press shows.
    SwingUtilities.invokeLater(() -> { b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));   Done.set(true); });
    for(int t=0; t<1000 && !Done.get(); t++) {
      for(Window w : Window.getWindows()) {
        List<JOptionPane> op = Find(w, JOptionPane.class);
        if(w.isShowing() && !op.isEmpty()) {
          Messages.add(op.get(0).getMessage().toString());
          // Setting the value to one of the box's options closes it and gives that answer.
          SwingUtilities.invokeAndWait(() -> op.get(0).setValue(op.get(0).getOptions()[Option]));
        }
      }
      Thread.sleep(20);
    }
    // Lets the tasks queued by the press run before the messages are returned.
    SwingUtilities.invokeAndWait(() -> { });
    return Messages;
  }
}
