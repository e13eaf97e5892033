/*
 * Draws a travelling sine wave y = a·sin(wt − kx) on an AWT canvas, with a ruler, an amplitude
 * handle, a draggable marker at x0 and optional velocity and acceleration curves in a strip below
 * the wave. Each call to moure advances t by incTemps and repaints. update redraws the whole scene
 * into an off-screen image and copies it to the screen. paint sets the origin, sizes and colour
 * the drawing methods read, so it must run before update. Mouse drags near the handles change x0,
 * a or lambda (and k) in the same fields the drawing uses.
 */
package ones;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;

public class MeuCanvas extends Canvas {

  /**
   * a is used directly as a pixel height, w as angular frequency and k as wave number; x0 is the
   * marker's real x coordinate.
   */
  double a, w, periode, f, k, lambda, x, y, vx, vy, ay, t, x0, radians;
  int increment, alt;
  double incTemps;
  /**
   * x1, y1, x2, y2 hold the wavelength bracket ends written by dibuixaOna and read back by
   * this_mouseDragged to locate the lambda handle.
   */
  int ampleCanvas, altCanvas, origenCanvasX, origenCanvasY, x1, y1,
      x2, y2, yGraf;
  boolean mostraVelocitat = false, mostraAcceleracio = false, mostraPunts = false,
      mostraOna = false;
  private boolean ajustaTrama, estaInici;
  Color colorAcc;
  Image imag, objecte;
  /**
   * Null until the first update, and paint also reads it to tell the first drawing from later
   * ones.
   */
  Graphics gBuf;

  public MeuCanvas() {
    setBackground(Color.white);
    Toolkit tk = Toolkit.getDefaultToolkit();
    // The image loads lazily; passing this as observer to drawImage lets the canvas repaint once
    // it arrives.
    URL url = getClass().getResource("objecte.gif");
    objecte = tk.getImage(url);
    try {
      jbInit();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Resets x and t but leaves x0, a and lambda unchanged.
   */
  public void inici() {
    ampleCanvas = getSize().width;
    altCanvas = getSize().height;
    x = 0;
    t = 0;
  }

  public void dibuixaFons(Graphics g) {
    calculs(x, t);
    g.setColor(Color.gray);
    g.drawString("© Pere Vidal", ampleCanvas - 89, 20);
    g.drawLine(0, origenCanvasY, ampleCanvas, origenCanvasY);
    g.setColor(Color.lightGray);
    // The line at height a above the axis; its left end near x = 10 is the amplitude drag handle.
    g.drawLine(0, (int) (origenCanvasY - a), ampleCanvas, (int) (origenCanvasY - a));
    dibuixaPuntaDesplaca(g, 10, (int) (origenCanvasY - a), 90);
    dibuixaPuntaDesplaca(g, 10, (int) (origenCanvasY - a), -90);
    g.setColor(Color.black);
    g.drawString("A = " + String.valueOf( (int) a) + " m", 20,
                 (int) (origenCanvasY - a - 5));
    // Ticks every 10 px over ±300 around the centre; multiples of 100 get a longer tick, a label
    // and orange gridlines, e.g. i = -200 is drawn at ampleCanvas/2 − 200 labelled "-200".
    for (int i = -300; i <= 300; i += 10) {
      if (i % 100 == 0) {
        g.setColor(Color.black);
        g.drawLine(i + ampleCanvas / 2, origenCanvasY + 160, i + ampleCanvas / 2,
                   origenCanvasY + 170);
        g.drawString(String.valueOf(i), i + ampleCanvas / 2 - 10 , origenCanvasY + 185);
        g.setColor(Color.orange);
        g.drawLine(i + ampleCanvas / 2, origenCanvasY - 160, i + ampleCanvas / 2,
                   origenCanvasY + 160);
        g.drawLine(i + ampleCanvas / 2, origenCanvasY + 225, i + ampleCanvas / 2, altCanvas);
      }
      else {
        g.setColor(Color.black);
        g.drawLine(i + ampleCanvas / 2, origenCanvasY + 160, i + ampleCanvas / 2,
                   origenCanvasY + 165);
      }
    }
    g.setColor(Color.gray);
    // The grey line marks x0, and the arrowheads at origenCanvasY + 155 are where a drag moves it.
    g.drawLine( (int) (origenCanvasX + x0), origenCanvasY + 160,
               (int) (origenCanvasX + x0), origenCanvasY - 160);
    g.drawLine( (int) (origenCanvasX + x0), origenCanvasY + 225, (int) (origenCanvasX + x0),
               altCanvas);
    dibuixaPuntaDesplaca(g,  (int) (origenCanvasX + x0), origenCanvasY + 155, 0);
    dibuixaPuntaDesplaca(g,  (int) (origenCanvasX + x0), origenCanvasY + 155, 180);
    // Midline of the lower plot strip, 10 px below the strip's centre; e.g. altCanvas 500 gives
    // 395 + 10 + 52 = 457.
    yGraf = origenCanvasY + 225 + 10 + (altCanvas - (origenCanvasY + 225)) / 2;
    g.setColor(Color.orange);
    g.fillRect(0, origenCanvasY + 225, ampleCanvas, 20);
    g.setColor(Color.black);
    g.drawLine(0, yGraf, ampleCanvas, yGraf);
  }

  public void dibuixaOna(Graphics g) {
    g.setColor(Color.black);
    boolean dibuixat = false;
    // Both curves share this scale so the larger peak maps to 45 px; with a = 50, w = 2 it is 200,
    // so a vy peak of 100 plots at 22 px.
    double valorMax = Math.max(a * w, a * w * w);
    if (mostraOna) {
      // Walks canvas columns with a 15 px margin, converting each to a real x and drawing a
      // segment to x + 1.
      for (int i = 15; i <= ampleCanvas - 15; i++) {
        int x = i - ampleCanvas / 2;
        g.setColor(Color.black);
        g.drawLine(xC(x), yC(y(x, t)), xC(x + 1), yC(y(x + 1, t)));
        if (mostraVelocitat) {
          g.setColor(Color.blue);
          g.drawLine(xC(x), (int) (yGraf - vy(x, t) / valorMax * 45),
                     xC(x + 1), (int) (yGraf - vy(x + 1, t) / valorMax * 45));
        }
        if (mostraAcceleracio) {
          g.setColor(colorAcc);
          g.drawLine(xC(x), (int) (yGraf - ay(x, t) / valorMax * 45),
                     xC(x + 1), (int) (yGraf - ay(x + 1, t) / valorMax * 45));
        }
        y1 = origenCanvasY + 190;
        y2 = origenCanvasY + 190;
        g.setColor(Color.gray);
        // At t = 0 the bracket runs from the origin to origin + lambda, and its right end is the
        // lambda drag handle.
        if (t == 0) {
          x1 = origenCanvasX;
          x2 = (int) (origenCanvasX + lambda);
          g.drawLine(x1, y1, x2, y2);
          g.drawLine(x1, y1 + 10, x1, origenCanvasY);
          g.drawLine(x2, y2 + 10, x2, origenCanvasY);
          dibuixaPuntaDesplaca(g, x2, y2 + 10, 0);
          dibuixaPuntaDesplaca(g, x2, y2 + 10, 180);
          g.setColor(Color.black);
          g.drawString("\u03bb = " + String.valueOf( (int) Math.floor(lambda * 100) / 100) + " m",
                       x2 - 30, y2 + 30);
        }
        else if (y(x, t) < 0 && (vy(x, t) / Math.abs(vy(x, t)) != vy(x + 1, t) / Math.abs(vy(x + 1, t))
                                 && !dibuixat)) {
          x1 = xC(x);
          x2 = (int) (xC(x) + lambda);
          g.drawLine(x1, y1, x2, y2);
          g.drawLine(x1, y1 + 10, x1, yC(y(x, t)));
          g.drawLine(x2, y2 + 10, x2, yC(y(x, t)));
          g.setColor(Color.black);
          g.drawString("\u03bb = " + String.valueOf( (int) Math.floor(lambda * 100) / 100) + " m",
                       (int) (xC(x) + lambda - 15), origenCanvasY + 220);
          dibuixat = true;
        }
      }
    }
    // The offsets roughly centre the image on the marker's point of the wave.
    g.drawImage(objecte, xC(x0) - 20, yC(y(x0, t)) - 15, this);
    if (mostraPunts) {
      // Seventeen dots spaced lambda/16 apart, covering x0 − lambda/2 to x0 + lambda/2.
      for (int i = -8; i <= 8; i++) {
        g.setColor(Color.black);
        g.fillOval(xC(x0 + i * lambda / 16) - 3, yC(y(x0 + i * lambda / 16, t)) - 3, 6, 6);
        if (mostraVelocitat) {
          g.setColor(Color.blue);
          g.fillOval(xC(x0 + i * lambda / 16) - 2,
                     (int) (yGraf - vy(x0 + i * lambda / 16, t) / valorMax * 45) - 2, 4, 4);
        }
        if (mostraAcceleracio) {
          g.setColor(colorAcc);
          g.fillOval(xC(x0 + i * lambda / 16) - 2,
                     (int) (yGraf - ay(x0 + i * lambda / 16, t) / valorMax * 45) - 2, 4, 4);
        }
      }
    }
    if (mostraVelocitat) {
      g.setColor(Color.blue);
      g.fillOval(xC(x0) - 5, (int) (yGraf - vy(x0, t) / valorMax * 45) - 5, 10, 10);
    }
    if (mostraAcceleracio) {
      g.setColor(colorAcc);
      g.fillOval(xC(x0) - 4, (int) (yGraf - ay(x0, t) / valorMax * 45) - 4, 8, 8);
    }
  }

  /**
   * Draws an arrow of length valor at graus counter-clockwise, negated because screen y grows
   * downward; zero length draws nothing.
   */
  public void dibuixaVector(Graphics g, int x, int y, double valor, int graus,
                            Color color, boolean canvi) {
    g.setColor(color);
    int mida = 10;
    double x1, x2, y1, y2;
    int[] xPunta = new int[3], yPunta = new int[3];
    x1 = x;
    y1 = y;
    x2 = x + valor * Math.cos(Math.toRadians( -graus));
    y2 = y + valor * Math.sin(Math.toRadians( -graus));
    if (valor != 0.0) {
      g.drawLine( (int) x1, (int) y1, (int) x2, (int) y2);
      // A negative length points the shaft backwards, so the head size flips sign to keep the head
      // on the tip facing outward.
      if (valor < 0) {
        mida = -10;
      }
      xPunta[0] = (int) x2;
      // Head corners lie 10 px back from the tip at ±20° from the shaft.
      xPunta[1] = (int) (x2 - mida * Math.cos(Math.toRadians( -graus + 20)));
      xPunta[2] = (int) (x2 - mida * Math.cos(Math.toRadians( -graus - 20)));
      yPunta[0] = (int) (y2);
      yPunta[1] = (int) (y2 - mida * Math.sin(Math.toRadians( -graus + 20)));
      yPunta[2] = (int) (y2 - mida * Math.sin(Math.toRadians( -graus - 20)));
      g.fillPolygon(xPunta, yPunta, 3);
    }
  }

  /**
   * Red triangle pointing toward angle in screen degrees, where y grows downward: 0 points right,
   * 90 down, −90 up.
   */
  public void dibuixaPuntaDesplaca(Graphics g, int x, int y, int angle) {
    g.setColor(Color.red);
    double rad = Math.toRadians(angle);
    // 11 és la distància des del punt (x, y) a la punta del triangle
        int x1 =  (int) (11 * Math.cos(rad)),
            y1 = (int) (11 * Math.sin(rad));
    // 3*Math.sqrt(2) és la distància des del punt (x, y) als altres dos vèrtexs del triangle, a +-45 graus
        int x2 = (int) (3 * Math.sqrt(2) * Math.cos(rad - Math.toRadians(45))),
            y2 = (int) (3 * Math.sqrt(2) * Math.sin(rad - Math.toRadians(45))),
        x3 = (int) (3 * Math.sqrt(2) * Math.cos(rad + Math.toRadians(45))),
        y3 = (int) (3 * Math.sqrt(2) * Math.sin(rad + Math.toRadians(45)));
    int[] xP = {
        x + x1, x + x2, x + x3},
        yP = {
        y + y1, y + y2, y + y3};
    g.fillPolygon(xP, yP, 3);
  }

  @Override
  public void update(Graphics g) {
    if (gBuf == null) {
      // The buffer is created once, sized from the ampleCanvas and altCanvas values paint stored.
      imag = createImage(ampleCanvas, altCanvas);
      gBuf = imag.getGraphics();
    }
    // Clearing and drawing off-screen before one drawImage avoids visible partial frames.
    gBuf.setColor(getBackground());
    gBuf.fillRect(0, 0, ampleCanvas, altCanvas);
    dibuixaFons(gBuf);
    dibuixaOna(gBuf);
    dibuixaVectors(gBuf);
    g.drawImage(imag, 0, 0, null);
  }

  /**
   * Stores the parameters, steps time by incTemps and repaints; a caller repeats this to animate.
   */
  public void moure(double w, double k, boolean mostraVel, boolean mostraAcc) {
    this.w = w;
    this.k = k;
    mostraVelocitat = mostraVel;
    mostraAcceleracio = mostraAcc;
    t += incTemps;
    repaint();
  }

  /**
   * True once t passes 30.
   */
  public boolean fi() {
    if (t > 30) {
      return true;
    }
    return false;
  }

  public void dibuixaVectors(Graphics g) {
    if (mostraVelocitat) {
      // Vertical arrow at the marker; the length a·w·cos(wt − kx0) equals vy(x0, t), so positive
      // values point up.
      dibuixaVector(g, xC(x0), yC(y(x0, t)), a * w * Math.cos(w * t - k * x0),
                    90, Color.blue, true);
    }
    if (mostraAcceleracio) {
      // Acceleration as −w²·y, equal to ay(x0, t).
      dibuixaVector(g, xC(x0), yC(y(x0, t)), -w * w * y(x0, t), 90,
                    colorAcc, true);
    }
  }

  /**
   * y, vy and ay are the displacement and its first and second time derivatives at (x, t).
   */
  public double y(double x, double t) {
    return a * Math.sin(w * t - k * x);
  }

  public double vy(double x, double t) {
    return a * w * Math.cos(w * t - k * x);
  }

  public double ay(double x, double t) {
    return -a * w * w * Math.sin(w * t - k * x);
  }

  public void calculs(double x, double t) {
    y = a * Math.sin(w * t - k * x);
    // Phase speed as wavelength over period.
    vx = lambda / periode;
    vy = a * Math.cos(w * t - k * x);
    ay = -w * w * y;
  }

  public double geta() {
    // floor truncates toward negative infinity, so −1.234 reports −1.24.
    return Math.floor(a * 100) / 100;
  }

  public double getlambda() {
    return Math.floor(lambda * 100) / 100;
  }

  public double getk() {
    return Math.floor(k * 1000) / 1000;
  }

  public double getx() {
    return Math.floor(x0 * 100) / 100;
  }

  public double gety() {
    return Math.floor(y(x0, t) * 100) / 100;
  }

  public double getvx() {
    return Math.floor(lambda / periode * 100) / 100;
  }

  public double getvy() {
    return Math.floor(a * w * Math.cos(w * t - k * x0) * 100) / 100;
  }

  public double getay() {
    return Math.floor( -a * w * w * Math.sin(w * t - k * x0) * 100) / 100;
  }

  public double gett() {
    return Math.floor(t * 100) / 100;
  }

  public void setAjustaTrama(boolean ajusta) {
    // When set, drags snap a, x0 and lambda to multiples of 10.
    ajustaTrama = ajusta;
  }

  public void setMostraVelocitat(boolean mostra) {
    mostraVelocitat = mostra;
  }

  public void setMostraAcceleracio(boolean mostra) {
    mostraAcceleracio = mostra;
  }

  public void setMostraPunts(boolean mostra) {
    mostraPunts = mostra;
  }

  public void setMostraOna(boolean mostra) {
    mostraOna = mostra;
  }

  public void seta(double a) {
    this.a = a;
  }

  public void setw(double w) {
    this.w = w;
  }

  public void setperiode(double periode) {
    this.periode = periode;
  }

  public void setf(double f) {
    this.f = f;
  }

  public void setk(double k) {
    this.k = k;
  }

  public void setlambda(double lambda) {
    this.lambda = lambda;
  }

  public void sett(double t) {
    this.t = t;
  }

  @Override
  public void paint(Graphics g) {
    // Geometry is recomputed on every paint, so a resize moves the origin; colorAcc is only
    // assigned here.
    ampleCanvas = getSize().width;
    altCanvas = getSize().height;
    origenCanvasX = ampleCanvas / 2;
    origenCanvasY = 170;
    colorAcc = new Color(0, 160, 0);
    if (gBuf == null) { //només al primer dibuix, no a cada repintat del sistema
      x0 = 0.0;
      x = 0.0;
      t = 0.0;
    }
    // Fixed time step that moure adds to t.
    incTemps = 0.01;
    // paint draws straight to the screen graphics, not through the buffer.
    dibuixaFons(g);
    dibuixaOna(g);
    dibuixaVectors(g);
  }

  /**
   * xC and yC map real to canvas coordinates, shifting by the origin and flipping y; with origin
   * (300, 170), real (50, 20) becomes (350, 150).
   */
  public int xC(double xReal) {
    return (int) (origenCanvasX + xReal);
  }

  public int yC(double yReal) {
    return (int) (origenCanvasY - yReal);
  }

  /**
   * Inverse of xC and yC, without integer truncation.
   */
  public double xR(double xCanvas) {
    return xCanvas - origenCanvasX;
  }

  public double yR(double yCanvas) {
    return origenCanvasY - yCanvas;
  }

  private void jbInit() throws Exception {
    // Drags reach this_mouseDragged through the adapter registered here.
    this.setForeground(Color.cyan);
    this.addMouseMotionListener(new MeuCanvas_this_mouseMotionAdapter(this));
  }

  /**
   * Three independent hit tests, each within 15 px of a handle; overlapping handles can all move
   * in one drag.
   */
  void this_mouseDragged(MouseEvent e) {
    Point punt = e.getPoint();
    if (Math.abs(xC(x0) - punt.getX()) < 15 && Math.abs(origenCanvasY + 155 - punt.getY()) < 15) {
      if (ajustaTrama) {
        // Math.round gives a long, and integer division by 10 truncates toward zero: 127 snaps to
        // 120, −127 to −120.
        x0 = 10 * (int) (Math.round(punt.getX() - origenCanvasX) / 10);
      }
      else {
        x0 = (int) (punt.getX() - origenCanvasX);
      }
      // Kept inside the ±300 ruler range.
      if (x0 < -300) {
        x0 = -300;
      }
      if (x0 > 300) {
        x0 = 300;
      }
      repaint();
    }
    if (Math.abs(10 - punt.getX()) < 15 && Math.abs(origenCanvasY - a - punt.getY()) < 15) {
      if (ajustaTrama) {
        // Amplitude is the drag height above the axis, held to 1..150.
        a = 10 * (int) (Math.round(origenCanvasY - punt.getY()) / 10);
      }
      else {
        a = (int) (origenCanvasY - punt.getY());
      }
      if (a < 1) {
        a = 1;
      }
      if (a > 150) {
        a = 150;
      }
      repaint();
    }
    // The lambda handle responds only while t is 0; lambda is measured from x1, held to 10..300.
    if (x2 - punt.getX() < 15 && Math.abs(y2 + 10 - punt.getY()) < 15 && t == 0) {
      if (ajustaTrama) {
        lambda = 10 * (int) (Math.round(punt.getX() - x1) / 10);
      }
      else {
        lambda = punt.getX() - x1;
      }
      if (lambda < 10) {
        lambda = 10;
      }
      if (lambda > 300) {
        lambda = 300;
      }
      // k follows lambda so the wave matches the bracket; lambda 100 gives k ≈ 0.0628.
      k = 2 * Math.PI / lambda;
      repaint();
    }
  }
}
