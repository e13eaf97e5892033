/*
 * Drives the Ones window, an Applet1 with its MeuCanvas, through Swing events on the event
 * dispatch thread and checks its text fields, labels, buttons, slider and painted pixels. Before
 * each test, obre builds a fresh window and waits until the canvas has painted and the event queue
 * is empty. After each test, tanca interrupts any animation thread and disposes the window. The
 * helpers edt, entra, clica, arrossega and temps each act on the EDT and then call buida, so the
 * assertions that follow see the settled state. espera polls a condition for up to about ten
 * seconds before asserting it.
 */
package ones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/* Proves the jobs of the "Ones" window through Applet1 as main builds it */
public class Applet1Test {

  Applet1 app;
  MeuCanvas canvas;

  @Before
  public void obre() throws Exception {
    // invokeAndWait makes construction and setVisible run on the EDT, and obre goes on only once
    // the window exists.
    edt(() -> {
      app = new Applet1();
      app.setVisible(true);
    });
    canvas = app.canvas;
    espera(() -> canvas.colorAcc != null); //paint ha dibuixat el canvas
    // The fixed pause, then buida, lets pending layout and repaint events enter the queue and
    // drain before any test reads state.
    Thread.sleep(300);
    buida();
  }

  @After
  public void tanca() throws Exception {
    // anima is null unless something started the animation, so the interrupt is sent only when a
    // thread exists.
    if (app.anima != null) {
      app.anima.interrupt();
    }
    edt(() -> app.dispose());
  }

  /**
   * Blocks the test thread until r has run on the EDT; an exception thrown inside r comes back
   * wrapped in an InvocationTargetException.
   */
  void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /**
   * Up to 200 tries 50 ms apart, about 10 s; the final assert turns a timeout into a test failure
   * instead of a hang.
   */
  void espera(BooleanSupplier condicio) throws Exception {
    for (int i = 0; i < 200 && !condicio.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(condicio.getAsBoolean());
  }

  /* espera els repaint del canvas, que van darrere dels altres events */
  void buida() throws Exception {
    EventQueue cua = Toolkit.getDefaultToolkit().getSystemEventQueue();
    // peekEvent returning null only means the queue is empty; the empty edt task that follows also
    // waits out any event still being dispatched.
    espera(() -> cua.peekEvent() == null);
    edt(() -> { });
  }

  /* escriu el text i treu el focus del camp, com fa l'usuari */
  void entra(JTextField camp, String text) throws Exception {
    edt(() -> {
      camp.setText(text);
      // Calling every registered FocusListener directly with a synthetic FOCUS_LOST event
      // reproduces leaving the field without needing real keyboard focus.
      for (FocusListener l : camp.getFocusListeners()) {
        l.focusLost(new FocusEvent(camp, FocusEvent.FOCUS_LOST));
      }
    });
    buida();
  }

  void arrossega(Component c, int x, int y) throws Exception {
    // Sends a single drag with button 1 held, at (x, y) in the component's own coordinates,
    // straight to c; no press or release is sent.
    edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED,
        System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false)));
    buida();
  }

  void clica(AbstractButton boto) throws Exception {
    edt(() -> boto.doClick());
    buida();
  }

  void temps(int valor) throws Exception {
    // The tests expect the slider value divided by ten as the time, for example 155 giving t =
    // 15.5 s.
    edt(() -> app.jSlider1.setValue(valor));
    buida();
  }

  BufferedImage imatge() throws Exception {
    // The canvas is painted into an off-screen RGB image of the same size, so pixels can be read
    // without capturing the screen.
    BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(),
        BufferedImage.TYPE_INT_RGB);
    edt(() -> canvas.update(img.getGraphics()));
    return img;
  }

  int pixels(Color color) throws Exception {
    BufferedImage img = imatge();
    int n = 0;
    for (int i = 0; i < img.getWidth(); i++) {
      for (int j = 0; j < img.getHeight(); j++) {
        // Only exact RGB matches count, so blended pixels of a similar colour are not counted.
        n += img.getRGB(i, j) == color.getRGB() ? 1 : 0;
      }
    }
    return n;
  }

  @Test
  public void start() throws Exception {
    assertEquals("Ones", app.getTitle());
    assertEquals("80", app.texta.getText());
    assertEquals("5", app.textperiode.getText());
    assertEquals("1.25", app.textw.getText());
    assertEquals("0.2", app.textf.getText());
    assertEquals("200", app.textl.getText());
    assertEquals("0.031", app.textk.getText());
    assertEquals("vx = 40 m/s", app.labelvx.getText());
    assertEquals("t = 0 s", app.labelt.getText());
    assertEquals(0.0, canvas.gett(), 0);
    assertEquals(40.0, canvas.getvx(), 0);
    assertEquals(100.0, canvas.getvy(), 0);
    assertEquals(Color.black.getRGB(), //l'ona dibuixada a t = 0
        imatge().getRGB(canvas.xC(50), canvas.yC(canvas.y(50, 0))));
  }

  @Test
  public void iniciAnimatesAndStopsPast30s() throws Exception {
    // 298 starts just short of the slider maximum of 300, which the test expects to read as 30 s,
    // the point where the animation stops.
    temps(298);
    clica(app.botoInici);
    assertFalse(app.botoInici.isEnabled());
    assertTrue(app.botoFunciona.isEnabled());
    // The three waits run in order: time passes 29.85, then estaAturat is set, then the label
    // reaches 30.
    espera(() -> canvas.gett() > 29.85);
    espera(() -> app.estaAturat);
    espera(() -> app.labelt.getText().contains("t = 30"));
    assertEquals(300, app.jSlider1.getValue());
    assertEquals("Reset", app.botoInici.getText().trim());
    assertTrue(app.botoInici.isEnabled());
    assertFalse(app.botoFunciona.isEnabled());
  }

  @Test
  public void pausaFreezesAndContinuaResumes() throws Exception {
    clica(app.botoInici);
    espera(() -> canvas.gett() > 0.1);
    clica(app.botoFunciona);
    assertEquals("Continua", app.botoFunciona.getText());
    // The first pause gives the animation time to stop before the reference time is taken; the
    // second must then show no change at all.
    Thread.sleep(100);
    double aturat = canvas.gett();
    Thread.sleep(300);
    assertEquals(aturat, canvas.gett(), 0);
    clica(app.botoFunciona);
    assertEquals("Pausa", app.botoFunciona.getText().trim());
    espera(() -> canvas.gett() > aturat + 0.05);
  }

  @Test
  public void resetGoesBackToStartWithTheFieldValues() throws Exception {
    clica(app.botoInici);
    espera(() -> canvas.gett() > 0.1);
    clica(app.botoFunciona);
    // The field is set without a focus loss, so the value 50 can reach the canvas only through
    // Reset reading the fields.
    edt(() -> app.texta.setText("50"));
    clica(app.botoInici);
    espera(() -> !app.anima.isAlive());
    assertEquals("Inici", app.botoInici.getText().trim());
    assertEquals(0.0, canvas.gett(), 0);
    assertEquals(50.0, canvas.geta(), 0);
    assertEquals("t = 0.0 s", app.labelt.getText().trim());
    assertEquals(0, app.jSlider1.getValue());
  }

  @Test
  public void fieldARedraws() throws Exception {
    // t = 15.5 here, so the assertion below shows that a new value in the first field sends time
    // back to 0.
    temps(155);
    entra(app.texta, "120");
    assertEquals(120.0, canvas.geta(), 0);
    assertEquals(0.0, canvas.gett(), 0); //redibuixa torna a l'inici
  }

  @Test
  public void sameValueDoesNotRedraw() throws Exception {
    temps(155);
    // Entering the values the fields already hold must leave t at 15.5.
    entra(app.textperiode, "5");
    entra(app.texta, "80");
    assertEquals(15.5, canvas.gett(), 0);
  }

  @Test
  public void fieldsTOmegaFRecomputeEachOther() throws Exception {
    // The display is truncated, not rounded: 2π/10 = 0.628... shows as "0.62", and 3.14/2π =
    // 0.49975 shows as "0.499".
    entra(app.textperiode, "10");
    assertEquals("0.62", app.textw.getText());
    assertEquals("0.1", app.textf.getText());
    assertEquals(2 * Math.PI / 10, canvas.w, 1e-9);
    entra(app.textw, "3.14");
    assertEquals("2.0", app.textperiode.getText());
    assertEquals("0.499", app.textf.getText());
    entra(app.textf, "0.25");
    assertEquals("4.0", app.textperiode.getText());
    assertEquals("1.57", app.textw.getText());
    assertEquals(0.25, canvas.f, 0);
  }

  @Test
  public void fieldsLambdaKRecomputeEachOther() throws Exception {
    // 2π/100 = 0.0628 shows as "0.062", and 2π/0.1 = 62.83... shows as "62.83".
    entra(app.textl, "100");
    assertEquals("0.062", app.textk.getText());
    assertEquals(100.0, canvas.getlambda(), 0);
    entra(app.textk, "0.1");
    assertEquals("62.83", app.textl.getText());
    assertEquals(0.1, canvas.getk(), 0);
  }

  @Test
  public void outOfRangeRestoresTheOldValue() throws Exception {
    // Each field is tried just below and just above its accepted range; the restored text is
    // expected in Double.toString form, "80.0" rather than "80".
    JTextField[] camps = {app.texta, app.texta, app.textperiode, app.textperiode, app.textw,
        app.textw, app.textf, app.textf, app.textl, app.textl, app.textk, app.textk};
    String[] dolents = {"0", "150.1", "0.9", "100.1", "0.05", "6.29", "0.009", "1.01",
        "9.9", "628.1", "0.02", "0.629"};
    String[] vells = {"80.0", "80.0", "5.0", "5.0", "1.25", "1.25", "0.2", "0.2",
        "200.0", "200.0", "0.031", "0.031"};
    for (int i = 0; i < camps.length; i++) {
      entra(camps[i], dolents[i]);
      // Passing the bad input as the assertion message names the case that failed.
      assertEquals(dolents[i], vells[i], camps[i].getText());
    }
    assertEquals(80.0, canvas.geta(), 0);
    assertEquals(5.0, canvas.periode, 0);
    assertEquals(1.25, canvas.w, 0);
    assertEquals(0.2, canvas.f, 0);
    assertEquals(200.0, canvas.getlambda(), 0);
    assertEquals(0.031, canvas.getk(), 0);
  }

  @Test
  public void notANumberKeepsTheFocusAndChangesNothing() throws Exception {
    JTextField[] camps = {app.texta, app.textperiode, app.textw, app.textf, app.textl,
        app.textk};
    temps(155);
    for (JTextField camp : camps) {
      String vell = camp.getText();
      entra(camp, "abc");
      // After a non-number, the field is expected to take the focus back and select all of its
      // restored text.
      espera(camp::isFocusOwner);
      assertEquals(String.valueOf(Double.parseDouble(vell)), camp.getText());
      assertEquals(0, camp.getSelectionStart());
      assertEquals(camp.getText().length(), camp.getSelectionEnd());
    }
    assertEquals(15.5, canvas.gett(), 0);
    assertEquals(80.0, canvas.geta(), 0);
    clica(app.botoInici); //els camps es poden llegir i l'animacio funciona
    espera(() -> canvas.gett() > 15.6);
  }

  @Test
  public void checkBoxesShowAndHide() throws Exception {
    // The colours are only checked by exact match; the test expects more than 100 pixels of each
    // before the two boxes are cleared.
    Color acc = new Color(0, 160, 0);
    assertTrue(pixels(Color.blue) > 100);
    assertTrue(pixels(acc) > 100);
    clica(app.boxvelocitat);
    clica(app.boxacceleracio);
    assertEquals(0, pixels(Color.blue));
    assertEquals(0, pixels(acc));
    int ambOna = pixels(Color.black);
    clica(app.boxona);
    int senseOna = pixels(Color.black);
    assertTrue(senseOna < ambOna - 500);
    clica(app.boxpunts);
    // Turning the points on with the wave hidden must add more than 17 × 20 = 340 black pixels.
    assertTrue(pixels(Color.black) > senseOna + 17 * 20);
  }

  @Test
  public void ajustaValorsRoundsTimeAndDrags() throws Exception {
    clica(app.boxajusta);
    // With ajusta on, slider 127 gives 13.0 rather than 12.7, and the drags below snap: offset 7
    // to 0, 14 to 10, 93 to 90 and 187 to 180.
    temps(127);
    assertEquals(13.0, canvas.gett(), 0);
    temps(0);
    // The assertions show that drags at origenCanvasY + 155 move x, drags at x 10 above the origin
    // set a, and drags at origenCanvasY + 200 set lambda.
    arrossega(canvas, canvas.origenCanvasX + 7, canvas.origenCanvasY + 155);
    assertEquals(0.0, canvas.getx(), 0);
    arrossega(canvas, canvas.origenCanvasX + 14, canvas.origenCanvasY + 155);
    assertEquals(10.0, canvas.getx(), 0);
    arrossega(canvas, 10, canvas.origenCanvasY - 93);
    assertEquals(90.0, canvas.geta(), 0);
    arrossega(canvas, canvas.origenCanvasX + 187, canvas.origenCanvasY + 200);
    assertEquals(180.0, canvas.getlambda(), 0);
  }

  @Test
  public void sliderSetsTimeWhileStopped() throws Exception {
    temps(155);
    assertEquals(15.5, canvas.gett(), 0);
    // Dragging the slider itself while stopped must leave the label at 15.5.
    arrossega(app.jSlider1, 5, 5);
    assertEquals("t = 15.5 s", app.labelt.getText().trim());
  }

  @Test
  public void canvasDragsMovePointAAndLambda() throws Exception {
    arrossega(canvas, canvas.origenCanvasX + 12, canvas.origenCanvasY + 155);
    assertEquals(12.0, canvas.getx(), 0);
    assertEquals("x = 12 m", app.labelx.getText().trim());
    arrossega(canvas, 10, canvas.origenCanvasY - 93);
    assertEquals("93.0", app.texta.getText());
    arrossega(canvas, canvas.origenCanvasX + 190, canvas.origenCanvasY + 200);
    assertEquals("190.0", app.textl.getText());
    assertEquals("0.033", app.textk.getText());
    // Calling paint directly, as a system repaint would, must not reset the x already set by
    // dragging.
    edt(() -> canvas.paint(canvas.getGraphics())); //repintat del sistema (la finestra es torna a veure)
    assertEquals(12.0, canvas.getx(), 0);
  }

  @Test
  public void dragsStayInRange() throws Exception {
    // Dragging past the edges clamps the values: x stops at 300, a stops at 150, and lambda stops
    // at 10 when dragged down.
    for (int x = 10; x <= 320; x += 10) {
      arrossega(canvas, canvas.origenCanvasX + x, canvas.origenCanvasY + 155);
    }
    assertEquals(300.0, canvas.getx(), 0);
    for (int a = 90; a <= 170; a += 10) {
      arrossega(canvas, 10, canvas.origenCanvasY - a);
    }
    assertEquals(150.0, canvas.geta(), 0);
    for (int l = 190; l >= 0; l -= 10) {
      arrossega(canvas, canvas.origenCanvasX + l, canvas.origenCanvasY + 200);
    }
    assertEquals(10.0, canvas.getlambda(), 0);
    temps(50); //fora de t = 0 la lambda no es mou
    arrossega(canvas, canvas.origenCanvasX + 100, canvas.origenCanvasY + 200);
    assertEquals(10.0, canvas.getlambda(), 0);
  }
}
