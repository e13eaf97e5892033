/*
 * Builds a fixed-size Swing window around a MeuCanvas that draws a wave. The window has input
 * fields for the wave's parameters along the top, a time slider on the left, display check boxes
 * on the right and readouts of x, y, vx, vy, ay and t along the bottom. Leaving an input field
 * validates it, recomputes the linked values (period, angular frequency and frequency together;
 * wavelength and wave number together) and calls redibuixa, which re-reads every field into the
 * canvas and returns it to its start. Inici starts a thread running run(), which steps the canvas
 * every retard milliseconds and writes the readouts. The flags estaInici, estaAturat and
 * estaPausat are shared by the event handlers and that thread; they decide the button roles and
 * whether the slider sets the time.
 */
package ones;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * The frame is also the Runnable for its own animation thread. At start estaInici and estaAturat
 * are true. A running simulation has all three flags false, and pausing sets only estaPausat. A
 * finished run leaves estaAturat true and estaInici false, so the first button then acts as Reset.
 */
public class Applet1 extends JFrame implements Runnable {
  boolean estaPausat; //esta en pausa
  boolean estaAturat; //esta aturat
  boolean estaInici; //es el inici
  boolean mostraVelocitat, mostraAcceleracio, mostraPunts, mostraOna;
  boolean ajustaTrama; //si el temps del slider s'arrodoneix a segons enters
  /**
   * Sleep for each turn of the loop in run(); 30 ms allows at most about 33 steps per second.
   */
  int retard; //retard en milisegons entre imatges
  /**
   * The focus handlers keep these linked as w = 2π/periode, f = 1/periode and k = 2π/lambda, while
   * the text fields show truncated copies. t is set from the slider and passed, together with x,
   * to canvas.calculs when a run starts.
   */
  double a, w, periode, f, k, lambda, x, y, vx, vy, ay, t;
  /**
   * Stays null until the first Inici. Each Inici replaces it with a new thread, which Reset,
   * redibuixa and the end of a run all stop by interrupting it.
   */
  Thread anima  = null;
  MeuCanvas canvas;     //canvas que simula el moviment
  private boolean isStandalone = false; //es independent aplicacio
  JPanel panelSortida = new JPanel();
  JPanel panelEntrada = new JPanel();
  JPanel panelDreta = new JPanel();
  JPanel panelEsquerra = new JPanel();
  JPanel panelCentral = new JPanel();
  JButton botoInici = new JButton();
  JSlider jSlider1 = new JSlider();
  JLabel labelvx = new JLabel();
  JCheckBox boxvelocitat = new JCheckBox();
  GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel2 = new JLabel();
  JTextField texta = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField textw = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField textf = new JTextField();
  JLabel jLabel5 = new JLabel();
  JTextField textk = new JTextField();
  JLabel jLabel6 = new JLabel();
  JTextField textl = new JTextField();
  JLabel jLabel7 = new JLabel();
  JTextField textperiode = new JTextField();
  JLabel jLabel8 = new JLabel();
  JLabel labelvy = new JLabel();
  JLabel labelx = new JLabel();
  JLabel labely = new JLabel();
  JLabel labelay = new JLabel();
  JLabel labelt = new JLabel();
  Border border1, border2, border3; //bordes perimetro etiquetas
  TitledBorder titledBorder1; //border amb titol per slider
  BorderLayout borderLayout1 = new BorderLayout();
  GridLayout gridLayout2 = new GridLayout();
  JCheckBox boxacceleracio = new JCheckBox();
  JLabel jLabel1 = new JLabel();
  JCheckBox boxajusta = new JCheckBox();
  JButton botoFunciona = new JButton();
  JCheckBox boxpunts = new JCheckBox();
  JCheckBox boxona = new JCheckBox();
  /**
   * Any exception from jbInit is only printed, so the window can still appear partly built.
   * Closing the frame ends the JVM.
   */
  public Applet1() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    setResizable(false);
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE); //sortida del programa
    setTitle("Ones"); //titol de la aplicacio

  }
//Component initialization
  private void jbInit() throws Exception {
    // The blue border2 and green border3 match the colours of the Velocitat and Acceleració check
    // boxes, so the velocity and acceleration readouts are framed in the same colours as their
    // toggles.
    border1 = BorderFactory.createEtchedBorder(Color.yellow,new Color(178, 140, 0));
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.yellow,new Color(178, 140, 0)),"t (sx10)");
    border2 = BorderFactory.createLineBorder(Color.blue,2);
    border3 = BorderFactory.createLineBorder(new Color(0, 150, 0),2);
    setSize(new Dimension(800, 600)); //tamany de la finestra
    botoInici.setFont(new Font("Dialog", Font.PLAIN, 11));
    botoInici.setForeground(Color.red);
    botoInici.setMaximumSize(new Dimension(77, 25));
    botoInici.setMinimumSize(new Dimension(77, 25));
    botoInici.setPreferredSize(new Dimension(77, 25));
    botoInici.setHorizontalTextPosition(SwingConstants.CENTER);
    botoInici.setSelected(true);
    botoInici.setText("Inici");
    botoInici.addActionListener(new Applet1_botoInici_actionAdapter(this));
    panelEntrada.setBackground(Color.orange);
    panelEsquerra.setBackground(Color.orange);
    panelEsquerra.setLayout(gridLayout1);
    panelDreta.setBackground(Color.orange);
    panelDreta.setLayout(gridLayout2);
    panelSortida.setBackground(Color.orange);
    // The slider counts tenths of a second: 0..300 means 0 to 30 s, labels fall every 5 s and
    // minor ticks every 1 s.
    jSlider1.setOrientation(SwingConstants.VERTICAL);
    jSlider1.setMajorTickSpacing(50); //slider temps
    jSlider1.setMaximum(300);         //de 0 a 30 s
    jSlider1.setMinimum(0);
    jSlider1.setMinorTickSpacing(10);
    jSlider1.setPaintLabels(true);
    jSlider1.setPaintTicks(true);
    jSlider1.setBackground(Color.orange);
    jSlider1.setFont(new Font("Dialog", Font.PLAIN, 11));
    jSlider1.setForeground(new Color(1, 0, 0));
    jSlider1.setBorder(titledBorder1);
    jSlider1.setToolTipText("");
    jSlider1.setValue(0);
    // The change listener makes the slider set the time whenever the simulation is not running;
    // the motion listener refreshes the readouts while the slider is dragged.
    jSlider1.addChangeListener(new Applet1_jSlider1_changeAdapter(this));
    jSlider1.addMouseMotionListener(new Applet1_jSlider1_mouseMotionAdapter(this));
    labelvx.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelvx.setForeground(new Color(1, 0, 0));
    labelvx.setBorder(border2);
    labelvx.setMaximumSize(new Dimension(100, 19));
    labelvx.setMinimumSize(new Dimension(100, 19));
    labelvx.setPreferredSize(new Dimension(100, 19));
    labelvx.setHorizontalAlignment(SwingConstants.CENTER);
    labelvx.setHorizontalTextPosition(SwingConstants.CENTER);
    labelvx.setText("vx = 40 m/s");
    boxvelocitat.setBackground(Color.orange);
    boxvelocitat.setFont(new Font("Dialog", Font.BOLD, 11));
    boxvelocitat.setForeground(Color.blue);
    boxvelocitat.setSelected(true);
    boxvelocitat.setText("Velocitat");
    boxvelocitat.addItemListener(new Applet1_boxvelocitat_itemAdapter(this));
    jLabel2.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel2.setForeground(new Color(1, 0, 0));
    jLabel2.setMaximumSize(new Dimension(14, 15));
    jLabel2.setText("A=");
    texta.setFont(new Font("Dialog", Font.PLAIN, 11));
    texta.setMaximumSize(new Dimension(40, 21));
    texta.setMinimumSize(new Dimension(40, 21));
    texta.setPreferredSize(new Dimension(40, 21));
    texta.setRequestFocusEnabled(true);
    texta.setText("80");
    texta.setHorizontalAlignment(SwingConstants.CENTER);
    texta.addFocusListener(new Applet1_texta_focusAdapter(this));
    jLabel3.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel3.setForeground(new Color(1, 0, 0));
    jLabel3.setMaximumSize(new Dimension(14, 15));
    // Each label names the field added after it and gives the unit of the field before it. The top
    // row reads A=, texta, "m T=", textperiode, "s ω=", textw, "rad/s f=", textf, "1/s λ=", textl,
    // "m k=", textk, "rad/m".
    jLabel3.setText("m  T=");
    textw.setFont(new Font("Dialog", Font.PLAIN, 11));
    textw.setMaximumSize(new Dimension(40, 21));
    textw.setMinimumSize(new Dimension(40, 21));
    textw.setPreferredSize(new Dimension(40, 21));
    textw.setRequestFocusEnabled(true);
    textw.setText("1.25");
    textw.setHorizontalAlignment(SwingConstants.CENTER);
    textw.addFocusListener(new Applet1_textw_focusAdapter(this));
    jLabel4.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel4.setForeground(new Color(1, 0, 0));
    jLabel4.setMaximumSize(new Dimension(14, 15));
    jLabel4.setText("rad/s  f=");
    textf.setFont(new Font("Dialog", Font.PLAIN, 11));
    textf.setMaximumSize(new Dimension(40, 21));
    textf.setMinimumSize(new Dimension(40, 21));
    textf.setPreferredSize(new Dimension(40, 21));
    textf.setRequestFocusEnabled(true);
    textf.setText("0.2");
    textf.setHorizontalAlignment(SwingConstants.CENTER);
    textf.addFocusListener(new Applet1_textf_focusAdapter(this));
    jLabel5.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel5.setForeground(new Color(1, 0, 0));
    jLabel5.setMaximumSize(new Dimension(14, 15));
    jLabel5.setText("1/s  \u03BB=");
    textk.setFont(new Font("Dialog", Font.PLAIN, 11));
    textk.setMaximumSize(new Dimension(40, 21));
    textk.setMinimumSize(new Dimension(40, 21));
    // Tabbing on from textk, the last input field, goes back to texta and closes the focus cycle
    // over the inputs.
    textk.setNextFocusableComponent(texta);
    textk.setPreferredSize(new Dimension(40, 21));
    textk.setRequestFocusEnabled(true);
    textk.setSelectionEnd(4);
    textk.setText("0.031");
    textk.setHorizontalAlignment(SwingConstants.CENTER);
    textk.addFocusListener(new Applet1_textk_focusAdapter(this));
    jLabel6.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel6.setForeground(new Color(1, 0, 0));
    jLabel6.setMaximumSize(new Dimension(14, 15));
    jLabel6.setText("m  k=");
    textl.setFont(new Font("Dialog", Font.PLAIN, 11));
    textl.setMaximumSize(new Dimension(40, 21));
    textl.setMinimumSize(new Dimension(40, 21));
    textl.setPreferredSize(new Dimension(40, 21));
    textl.setRequestFocusEnabled(true);
    textl.setText("200");
    textl.setHorizontalAlignment(SwingConstants.CENTER);
    textl.addFocusListener(new Applet1_textl_focusAdapter(this));
    jLabel7.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel7.setForeground(new Color(1, 0, 0));
    jLabel7.setMaximumSize(new Dimension(14, 15));
    jLabel7.setText("rad/m");
    textperiode.setMaximumSize(new Dimension(40, 21));
    textperiode.setMinimumSize(new Dimension(40, 21));
    textperiode.setPreferredSize(new Dimension(40, 21));
    textperiode.setText("5");
    textperiode.setHorizontalAlignment(SwingConstants.CENTER);
    textperiode.addFocusListener(new Applet1_textperiode_focusAdapter(this));
    jLabel8.setFont(new Font("Dialog", Font.PLAIN, 11));
    jLabel8.setForeground(new Color(1, 0, 0));
    jLabel8.setText("s  \u03C9=");
    labelvy.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelvy.setForeground(new Color(1, 0, 0));
    labelvy.setBorder(border2);
    labelvy.setMaximumSize(new Dimension(100, 19));
    labelvy.setMinimumSize(new Dimension(100, 19));
    labelvy.setPreferredSize(new Dimension(100, 19));
    labelvy.setHorizontalAlignment(SwingConstants.CENTER);
    labelvy.setHorizontalTextPosition(SwingConstants.CENTER);
    labelvy.setText("vy = 100 m/s");
    labelx.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelx.setForeground(new Color(1, 0, 0));
    labelx.setBorder(BorderFactory.createEtchedBorder());
    labelx.setMaximumSize(new Dimension(100, 19));
    labelx.setMinimumSize(new Dimension(100, 19));
    labelx.setPreferredSize(new Dimension(100, 19));
    labelx.setHorizontalAlignment(SwingConstants.CENTER);
    labelx.setHorizontalTextPosition(SwingConstants.CENTER);
    labelx.setText("x = 0 m");
    labely.setFont(new Font("Dialog", Font.PLAIN, 11));
    labely.setForeground(new Color(1, 0, 0));
    labely.setBorder(BorderFactory.createEtchedBorder());
    labely.setMaximumSize(new Dimension(100, 19));
    labely.setMinimumSize(new Dimension(100, 19));
    labely.setPreferredSize(new Dimension(100, 19));
    labely.setHorizontalAlignment(SwingConstants.CENTER);
    labely.setHorizontalTextPosition(SwingConstants.CENTER);
    labely.setText("y = 0 m");
    labelay.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelay.setForeground(new Color(1, 0, 0));
    labelay.setBorder(border3);
    labelay.setMaximumSize(new Dimension(100, 19));
    labelay.setMinimumSize(new Dimension(100, 19));
    labelay.setPreferredSize(new Dimension(100, 19));
    labelay.setHorizontalAlignment(SwingConstants.CENTER);
    labelay.setHorizontalTextPosition(SwingConstants.CENTER);
    labelay.setText("ay = 0 m/s\u00B2");
    labelt.setFont(new Font("Dialog", Font.PLAIN, 11));
    labelt.setForeground(new Color(1, 0, 0));
    labelt.setBorder(BorderFactory.createEtchedBorder());
    labelt.setMaximumSize(new Dimension(100, 19));
    labelt.setMinimumSize(new Dimension(100, 19));
    labelt.setPreferredSize(new Dimension(100, 19));
    labelt.setHorizontalAlignment(SwingConstants.CENTER);
    labelt.setHorizontalTextPosition(SwingConstants.CENTER);
    labelt.setText("t = 0 s");
    canvas = new MeuCanvas();   //es el canvas on simula el moviment
    canvas.setBackground(new Color(255, 255, 138));
    panelCentral.setLayout(borderLayout1);
    // The right panel is one column of 20 rows, so each of its six components gets a twentieth of
    // the panel height and they stack at the top.
    gridLayout2.setColumns(1);
    gridLayout2.setHgap(0);
    gridLayout2.setRows(20);
    boxacceleracio.setBackground(Color.orange);
    boxacceleracio.setFont(new Font("Dialog", Font.BOLD, 11));
    boxacceleracio.setForeground(new Color(0, 150, 0));
    boxacceleracio.setSelected(true);
    boxacceleracio.setText("Acceleració");
    boxacceleracio.addItemListener(new Applet1_boxacceleracio_itemAdapter(this));
    boxajusta.setBackground(Color.orange);
    boxajusta.setFont(new Font("Dialog", Font.PLAIN, 11));
    boxajusta.setText("Ajusta valors");
    boxajusta.addItemListener(new Applet1_boxajusta_itemAdapter(this));
    // This empty label fills a row, leaving a blank gap between the display boxes and Ajusta
    // valors.
    jLabel1.setText("");
    // Pausa stays disabled until a run has been started.
    botoFunciona.setEnabled(false);
    botoFunciona.setFont(new Font("Dialog", Font.PLAIN, 11));
    botoFunciona.setForeground(Color.red);
    botoFunciona.setMaximumSize(new Dimension(77, 25));
    botoFunciona.setMinimumSize(new Dimension(77, 25));
    botoFunciona.setPreferredSize(new Dimension(77, 25));
    botoFunciona.setText("Pausa");
    botoFunciona.addActionListener(new Applet1_botoFunciona_actionAdapter(this));
    boxpunts.setBackground(Color.orange);
    boxpunts.setFont(new Font("Dialog", Font.PLAIN, 11));
    boxpunts.setForeground(new Color(1, 0, 0));
    boxpunts.setText("Punts");
    boxpunts.addItemListener(new Applet1_boxpunts_itemAdapter(this));
    boxona.setBackground(Color.orange);
    boxona.setFont(new Font("Dialog", Font.PLAIN, 11));
    boxona.setForeground(new Color(1, 0, 0));
    boxona.setSelected(true);
    boxona.setText("Ona");
    boxona.addItemListener(new Applet1_boxona_itemAdapter(this));

    // Components are added in an interleaved order, but only the order within each panel matters,
    // so the bottom row reads x, y, vx, vy, ay, t.
    panelSortida.add(labelx, null);
    panelSortida.add(labely, null);
    getContentPane().add(panelSortida,  BorderLayout.SOUTH);
    panelSortida.add(labelvx, null);
    getContentPane().add(panelDreta,  BorderLayout.EAST);
    panelDreta.add(boxvelocitat, null);
    getContentPane().add(panelCentral, BorderLayout.CENTER);
    panelCentral.add(canvas, BorderLayout.CENTER);
    getContentPane().add(panelEsquerra, BorderLayout.WEST);
    panelEsquerra.add(jSlider1, null);

    getContentPane().add(panelEntrada,  BorderLayout.NORTH);
    panelEntrada.add(botoInici, null);
    panelEntrada.add(botoFunciona, null);
    panelEntrada.add(jLabel2, null);
    panelEntrada.add(texta, null);
    panelEntrada.add(jLabel3, null);
    panelEntrada.add(textperiode, null);
    panelEntrada.add(jLabel8, null);
    panelEntrada.add(textw, null);
    panelEntrada.add(jLabel4, null);
    panelEntrada.add(textf, null);
    panelEntrada.add(jLabel5, null);
    panelEntrada.add(textl, null);
    panelEntrada.add(jLabel6, null);
    panelEntrada.add(textk, null);
    panelEntrada.add(jLabel7, null);

    panelSortida.add(labelvy, null);
    panelSortida.add(labelay, null);
    panelSortida.add(labelt, null);
    panelDreta.add(boxacceleracio, null);
    panelDreta.add(boxona, null);
    panelDreta.add(boxpunts, null);
    panelDreta.add(jLabel1, null);
    panelDreta.add(boxajusta, null);
    // The initial state is stopped-at-start: the first button acts as Inici, and slider moves set
    // the time.
    estaAturat = true;
    estaPausat = false;
    estaInici = true;
    retard = 30;    //milisegons entre imatges
    mostraVelocitat = boxvelocitat.isSelected();
    mostraAcceleracio = boxacceleracio.isSelected();
    mostraPunts = boxpunts.isSelected();          //pinta els punts
    mostraOna = boxona.isSelected();
    ajustaTrama = boxajusta.isSelected(); //si el temps es un valor de trama
    // All fields start at zero, so every parsed value differs from its stored value and is
    // adopted: a=80, w=1.25, periode=5, f=0.2, k=0.031, lambda=200.
    llegeixValorsEntrada();
    canvas.seta(a);
    canvas.setw(w);
    canvas.setk(k);
    canvas.setperiode(periode);
    canvas.setlambda(lambda);
    canvas.setf(f);
    // Dragging on the canvas copies the canvas's values back into the input fields.
    canvas.addMouseMotionListener(new Applet1_canvas_mouseMotionAdapter(this));
}

/* llegeix les dades entrades per l'usuari */
  public void llegeixValorsEntrada() {
    double val;
    val = Double.parseDouble(texta.getText());
    // A field replaces its variable only if it differs from that variable truncated to the digits
    // the focus handlers write. This keeps exact derived values: after periode 5, w is 1.2566…,
    // textw shows 1.25, and 1.25 equals floor(125.66)/100, so w stays 1.2566….
    if (val != Math.floor(a * 100.0) / 100.0) { //si un mateix valor no fa res
        a= val;
    }
    val = Double.parseDouble(textw.getText());
    if (val != Math.floor(w * 100.0) / 100.0) {
        w= val;
    }
    val = Double.parseDouble(textperiode.getText());
    if (val != Math.floor(periode * 100.0) / 100.0) {
        periode= val;
    }
    val = Double.parseDouble(textf.getText());
    // Three decimals here and for k, matching the text that textf_focusLost and textk_focusLost
    // write.
    if (val != Math.floor(f * 1000.0) / 1000.0) {
        f= val;
    }
    val = Double.parseDouble(textk.getText());
    if (val != Math.floor(k * 1000.0) / 1000.0) {
        k= val;
    }
    val = Double.parseDouble(textl.getText());
    if (val != Math.floor(lambda * 100.0) / 100.0) {
        lambda= val;
    }
    // Values are pushed even when unchanged, so the canvas always mirrors the current variables.
    canvas.seta(a);
    canvas.setw(w);
    canvas.setperiode(periode);
    canvas.setf(f);
    canvas.setk(k);
    canvas.setlambda(lambda);
    // The check-box flags are re-read too, so a Reset or a parameter change restarts with the
    // current display choices.
    mostraVelocitat = boxvelocitat.isSelected();
    mostraAcceleracio = boxacceleracio.isSelected();
    mostraPunts = boxpunts.isSelected();
    mostraOna = boxona.isSelected();
    canvas.setMostraVelocitat(mostraVelocitat);
    canvas.setMostraAcceleracio(mostraAcceleracio);
    canvas.setMostraPunts(mostraPunts);
    canvas.setMostraOna(mostraOna);
  }

  /**
   * Writes the canvas's current x, y, vx, vy, ay and t into the bottom labels, then moves the
   * slider to match t.
   */
  public void escriuValorsSortida() {
    labelx.setText( " x = " + String.valueOf((int)(canvas.getx())) + " m ");
    // When stopped or paused, full double precision is shown. While running, the int cast cuts
    // values toward zero, so y = -3.7 shows -3. x is always cut.
    if (estaAturat || estaPausat) {
        labely.setText( " y = " + String.valueOf(canvas.gety()) + " m ");
        labelvy.setText( " vy = " + String.valueOf(canvas.getvy()) + " m/s ");
        labelay.setText( " ay = " + String.valueOf(canvas.getay()) + " m/s\u00B2 ");
        labelt.setText( " t = " + String.valueOf(canvas.gett()) + " s ");
    }
    else {
        labely.setText( " y = " + String.valueOf((int)(canvas.gety())) + " m ");
        labelvy.setText( " vy = " + String.valueOf((int)(canvas.getvy())) + " m/s ");
        labelay.setText( " ay = " + String.valueOf((int)(canvas.getay())) + " m/s\u00B2 ");
        labelt.setText( " t = " + String.valueOf((int)(canvas.gett())) + " s ");
    }
    // vx is never truncated.
    labelvx.setText( " vx = " + String.valueOf(canvas.getvx()) + " m/s ");
    // The slider holds t in tenths, so t = 12.34 s gives 123. If this changes the value while
    // stopped or paused, jSlider1_stateChanged runs at once and sends t = 12.3 (or 12 with
    // ajustaTrama) back through canvas.sett.
    jSlider1.setValue((int)(10.0 * canvas.gett()));

  }

//Bucle de l'animacio
  @Override
  public void run() {
        // Re-reads the inputs and primes the canvas with x and the slider-set time before the loop
        // starts.
        llegeixValorsEntrada();
        canvas.calculs(x,t);
        // The loop ends only through InterruptedException. While paused or stopped it keeps waking
        // every retard ms without moving anything.
        while (true) {
            if (!estaPausat && !estaAturat) {
                // One simulation step per turn, using the current w, k and vector display flags.
                canvas.moure(w,k,mostraVelocitat,mostraAcceleracio);
                // canvas.fi() decides the end of a run. Its result becomes the stopped flag before
                // the labels are written, so the final state is shown at full precision.
                estaAturat = canvas.fi();
                escriuValorsSortida();
                if (estaAturat) {
                    estaAturat = true;
                    estaPausat = false;
                    estaInici = false;
                    // The run has ended: the first button becomes Reset, because estaInici is
                    // false, and Pausa is disabled.
                    botoInici.setEnabled(true);
                    botoFunciona.setEnabled(false);
                    botoInici.setLabel(" Reset ");
                    botoFunciona.setLabel(" Pausa ");
                    // Interrupting its own thread sets the interrupt flag, so the Thread.sleep
                    // just below throws at once and run returns.
                    anima.interrupt();
                }
            }

            try {
                Thread.sleep(retard);
            }
            catch (InterruptedException e){
                return;
            }
        }
     }
  //Get Applet information
  public String getAppletInfo() {
     return "Applet Information";
  }

  //Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }

  /**
   * One button with two roles, chosen by estaInici: Inici when true, Reset otherwise.
   */
  void botoInici_actionPerformed(ActionEvent e) {
        if (estaInici) { //si es boto Inici
            // The flags are cleared before the thread starts, so its first loop turn already steps
            // the canvas.
            estaAturat = false;
            estaPausat = false;
            estaInici = false;
            botoInici.setEnabled(false); //Inici es deshabilitat
            botoFunciona.setEnabled(true);
            botoInici.setLabel(" Reset ");
            botoFunciona.setLabel(" Pausa ");
            anima = null;
            // A fresh Thread is made each time, since a Thread that has finished cannot be started
            // again.
            anima = new Thread(this);
            anima.start();
        }
        else {    //si es boto Reset (no funciona res, funciona,pausa...)
            estaAturat = true;
            estaPausat = false;
            estaInici = true;
            botoInici.setEnabled(true);
            botoFunciona.setEnabled(false);
            botoInici.setLabel(" Inici ");
            botoFunciona.setLabel(" Pausa ");
            // Reached only after an Inici has assigned anima, because only the Inici branch or
            // Pausa, which Inici enables, set estaInici false.
            anima.interrupt();
            llegeixValorsEntrada();
            canvas.inici();
            canvas.repaint();
            escriuValorsSortida();
        }
    }
      /**
       * Called after a parameter field changes. It resets like the Reset branch but checks anima
       * for null, since no run may have been started yet.
       */
      public void redibuixa() {  //torna a l'estat inicial amb els valors nous
        llegeixValorsEntrada();
        estaAturat = true;
        estaPausat = false;
        estaInici = true;
        botoInici.setEnabled(true);
        botoFunciona.setEnabled(false);
        botoInici.setLabel(" Inici ");
        botoFunciona.setLabel(" Pausa ");
        if (anima != null) {
            anima.interrupt();
        }
        canvas.inici();
        canvas.repaint();
        escriuValorsSortida();
    }

      /**
       * Signals rejected input in the focus-lost handlers.
       */
      public void bip() {
        Toolkit.getDefaultToolkit().beep();
    }

    /**
     * Accepts a period from 1 to 100 s when the field loses focus.
     */
    void textperiode_focusLost(FocusEvent e) {
        // The old value is saved before parsing so that both the range check and a parse failure
        // can restore it. String.valueOf prints full precision, so a period derived from w = 3.14
        // comes back as 2.00101…, not 2.0.
        double guardat = periode;
        try {
            double v = Double.parseDouble(textperiode.getText());
            if ((v < 1.0) || (v > 100.0)) { //el periode esta fora del tamany
                textperiode.setText(String.valueOf(guardat));
                bip();                     //recupera valor anterior
                // Focus and selection return to the field, so the user has to correct it before
                // moving on.
                textperiode.requestFocus();
                textperiode.selectAll();
                return;
            }
            // Compared with the truncated value, so leaving an untouched field that shows 2.0 for
            // 2.00101… changes nothing.
            if (Math.floor(periode * 100.0) / 100.0 != v) {
                periode = v;
                // For periode 4: w = 1.5707… shown as 1.57 and f = 0.25 shown as 0.25. redibuixa
                // then re-reads the fields and keeps the exact values, because each truncated text
                // equals its truncated variable.
                w = 2.0 * Math.PI / periode;
                textw.setText(String.valueOf(Math.floor(w * 100.0) / 100.0));
                f = 1.0 / periode;
                textf.setText(String.valueOf(Math.floor(f * 1000.0) / 1000.0));
                redibuixa();
            }
        }
        catch (NumberFormatException ev) {
            textperiode.setText(String.valueOf(guardat)); //recupera valor anterior
            bip();
            textperiode.requestFocus();
            textperiode.selectAll();
        }
    }

    /**
     * Every focus-gained handler selects the whole text, so typing replaces the old value.
     */
    void texta_focusGained(FocusEvent e) {
        texta.selectAll();
    }

    void textperiode_focusGained(FocusEvent e) {
        textperiode.selectAll();
    }

      void textw_focusGained(FocusEvent e) {
        textw.selectAll();
    }

    void textf_focusGained(FocusEvent e) {
        textf.selectAll();
    }

    void textl_focusGained(FocusEvent e) {
        textl.selectAll();
    }

    void textk_focusGained(FocusEvent e) {
        textk.selectAll();
    }

    /**
     * Accepts 0.06 to 6.28 rad/s, which gives a period between about 104.7 s and 1.0 s.
     */
    void textw_focusLost(FocusEvent e) {
        double guardat = w;
        try {
            double v = Double.parseDouble(textw.getText());
            if ((v < 0.06) || (v > 6.28)) {   //valor fora de rang
                textw.setText(String.valueOf(guardat));
                bip();                     //recupera valor anterior
                textw.requestFocus();
                textw.selectAll();
                return;
            }
            if (Math.floor(w * 100.0) / 100.0 != v) {
                w = v;
                // For w = 3.14: periode = 2.00101… shown as 2.0, and f = 0.49971… shown as 0.499.
                periode = 2.0 * Math.PI / w;
                textperiode.setText(String.valueOf(
                        Math.floor(periode * 100.0) / 100.0));
                f = 1.0 / periode;
                textf.setText(String.valueOf(Math.floor(f * 1000.0) / 1000.0));
                redibuixa();
            }
        }
        catch (NumberFormatException ev) {
            textw.setText(String.valueOf(guardat)); //recupera valor anterior
            bip();
            textw.requestFocus();
            textw.selectAll();
        }
    }

      /**
       * Accepts 0.01 to 1 per second, which is a period of 100 s down to 1 s, the same range
       * textperiode accepts.
       */
      void textf_focusLost(FocusEvent e) {
        double guardat = f;
        try {
            double v = Double.parseDouble(textf.getText());
            if ((v < 0.01) || (v > 1.0)) {   //valor fora de rang
                textf.setText(String.valueOf(guardat));
                bip();                     //recupera valor anterior
                textf.requestFocus();
                textf.selectAll();
                return;
            }
            if (Math.floor(f * 1000.0) / 1000.0 != v) {
                f = v;
                // For f = 0.3: periode = 3.333… shown as 3.33, and w = 1.88495… shown as 1.88.
                periode = 1.0 / f;
                textperiode.setText(String.valueOf(
                    Math.floor(periode * 100.0) / 100.0));
                w = 2.0 * Math.PI / periode;
                textw.setText(String.valueOf(Math.floor(w * 100.0) / 100.0));
                redibuixa();
            }
        }
        catch (NumberFormatException ev) {
            textf.setText(String.valueOf(guardat)); //recupera valor anterior
            bip();
            textf.requestFocus();
            textf.selectAll();
        }
    }
    /**
     * Accepts a wavelength from 10 to 628 m; only k is derived from it.
     */
    void textl_focusLost(FocusEvent e) {
        double guardat = lambda;
        try {
            double v = Double.parseDouble(textl.getText());
            if ((v < 10.0) || (v > 628.0)) {   //valor fora de rang
                textl.setText(String.valueOf(guardat));
                bip();                     //recupera valor anterior
                textl.requestFocus();
                textl.selectAll();
                return;
            }
            if (Math.floor(lambda * 100.0) / 100.0 != v) {
                lambda = v;
                // For lambda = 100: k = 0.0628318… shown as 0.062.
                k = 2.0 * Math.PI / lambda;
                textk.setText(String.valueOf(Math.floor(k * 1000.0) / 1000.0));
                redibuixa();
            }
        }
        catch (NumberFormatException ev) {
            textl.setText(String.valueOf(guardat)); //recupera valor anterior
            bip();
            textl.requestFocus();
            textl.selectAll();
        }
    }
    /**
     * Accepts 0.021 to 0.628 rad/m, which gives a wavelength from about 299.2 m down to 10.0 m.
     */
    void textk_focusLost(FocusEvent e) {
        double guardat = k;
        try {
            double v = Double.parseDouble(textk.getText());
            if ((v < 0.021) || (v > 0.628)) {   //valor fora de rang
                textk.setText(String.valueOf(guardat));
                bip();                     //recupera valor anterior
                textk.requestFocus();
                textk.selectAll();
                return;
            }
            if (Math.floor(k * 1000.0) / 1000.0 != v) {
                k = v;
                // For k = 0.05: lambda = 125.663… shown as 125.66.
                lambda = 2.0 * Math.PI / k;
                textl.setText(String.valueOf(Math.floor(lambda * 100.0) / 100.0));
                redibuixa();
            }
        }
        catch (NumberFormatException ev) {
            textk.setText(String.valueOf(guardat)); //recupera valor anterior
            bip();
            textk.requestFocus();
            textk.selectAll();
        }
    }

    /**
     * Accepts values above 0 up to 150; nothing else is derived from a.
     */
    void texta_focusLost(FocusEvent e) {
        double guardat = a;
        try {
            double v = Double.parseDouble(texta.getText());
            if ((v <= 0.0) || (v > 150.0)) {   //valor fora de rang
                texta.setText(String.valueOf(guardat));
                bip();                     //recupera valor anterior
                texta.requestFocus();
                texta.selectAll();
                return;
            }
            // Compared exactly, because texta never holds a truncated derived value.
            if (a != v) {
                a = v;
                redibuixa();
            }
        }
        catch (NumberFormatException ev) {
            texta.setText(String.valueOf(guardat)); //recupera valor anterior
            bip();
            texta.requestFocus();
            texta.selectAll();
        }
    }

    /**
     * Each display box stores its flag, passes it to the canvas and repaints, so the change shows
     * even while stopped or paused.
     */
    void boxvelocitat_itemStateChanged(ItemEvent e) {
        mostraVelocitat = boxvelocitat.isSelected();
        canvas.setMostraVelocitat(mostraVelocitat);
        canvas.repaint();
    }

    void boxacceleracio_itemStateChanged(ItemEvent e) {
      mostraAcceleracio = boxacceleracio.isSelected();
      canvas.setMostraAcceleracio(mostraAcceleracio);
      canvas.repaint();
    }

    /**
     * No repaint here; the flag only affects later conversions from the slider, here and in the
     * canvas.
     */
    void boxajusta_itemStateChanged(ItemEvent e) {
        ajustaTrama = boxajusta.isSelected();
        canvas.setAjustaTrama(ajustaTrama);
    }

    /**
     * Dragging on the canvas can change its a, lambda and k. Only the text fields are updated
     * here; the variables in this class keep their old values until llegeixValorsEntrada sees the
     * differing text and adopts it.
     */
    void canvas_mouseDragged(MouseEvent e) {
      escriuValorsSortida();
      texta.setText(String.valueOf(canvas.geta()));
      textl.setText(String.valueOf(canvas.getlambda()));
      textk.setText(String.valueOf(canvas.getk()));

    }

    /**
     * Toggles between pause and continue. The thread keeps looping in both cases; a pause only
     * stops its calls to canvas.moure, and Reset stays enabled during it.
     */
    void botoFunciona_actionPerformed(ActionEvent e) {
      if (estaPausat) { //funciona o continua segons l'estat on es
            estaAturat = false;
            estaPausat = false;
            estaInici = false;
            botoInici.setEnabled(false); //Inici es deshabilitat
            botoFunciona.setEnabled(true);
            botoInici.setLabel(" Reset ");
            botoFunciona.setLabel(" Pausa ");
      }
      else {            //Pausa
            estaAturat = false;
            estaPausat = true;
            estaInici = false;
            botoInici.setEnabled(true);
            botoFunciona.setEnabled(true);
            botoInici.setLabel(" Reset ");
            botoFunciona.setLabel("Continua");
        }
    }

    /**
     * Refreshes the readouts from the canvas while the slider is dragged.
     */
    void jSlider1_mouseDragged(MouseEvent e) {
        escriuValorsSortida();

    }

    /**
     * The slider sets the time only when the simulation is not running; while running, the slider
     * just follows escriuValorsSortida.
     */
    void jSlider1_stateChanged(ChangeEvent e) {
        if (estaAturat || estaPausat || estaInici) {
            double val = jSlider1.getValue();
            if (ajustaTrama)  {
                // A slider value of 127 gives 12.7 s, or Math.round(12.7) = 13 s when ajustaTrama
                // is set.
                t = Math.round(val/10.0);
            }
            else t = val/10.0;
            canvas.sett(t);
            canvas.repaint();
        }
    }

    void boxpunts_itemStateChanged(ItemEvent e) {
      mostraPunts = boxpunts.isSelected();
      canvas.setMostraPunts(mostraPunts);
      canvas.repaint();

    }

    /**
     * Same pattern as the other display boxes; llegeixValorsEntrada also re-reads this flag.
     */
    void boxona_itemStateChanged(ItemEvent e) {
      mostraOna = boxona.isSelected();
      canvas.setMostraOna(mostraOna);
      canvas.repaint();
    }

}
