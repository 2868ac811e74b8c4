/*
 * Shows a message and an Ok button in a window of its own, and disposes of it when Ok is pressed
 * or the window is closed. The no-argument constructor builds the component tree through lazy
 * getters: a contents pane with a button panel at the south and a message panel in the center. It
 * then registers the frame itself as the button's action listener and as its own window listener.
 * popUp is what callers use: it builds a box, puts the caller's text in place of the placeholder,
 * then packs and shows it.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;

class MessageBox extends Frame implements ActionListener, WindowListener
{
    /**
     * Each component stays null until its getter builds it, and later calls return the same
     * instance.
     */
    private Panel buttonPanel = null;
    private Panel contentsPane = null;
    private Label messageLabel = null;
    private Button okButton = null;
    private Panel messagePanel = null;

/**
 * Creates the message box and its components.
 */
public MessageBox()
{
    super();
    initialize();
}
/**
 * Creates an empty frame with the given title; no components are added.
 * @param title_param String
 */
public MessageBox(String title_param)
{
    // No components are built and no listeners are registered, so this frame has no message or
    // button and does not dispose itself on closing.
    super(title_param);
}
/**
 * Closes the window when the Ok button is pressed.
 * @param e ActionEvent - The event to handle.
 */
public void actionPerformed(ActionEvent e)
{
    // The source check keeps any other action source from closing the box, should the frame be
    // registered on one.
    if ( e.getSource() == getOkButton()  )
        handleOkAction(e);
}
/**
 * Close the window.
 * @param e WindowEvent - The event to handle.
 */
private void handleWindowClosing(WindowEvent e)
{
    try
    {
        // dispose hides the window and releases its native resources; the box is not shown again
        // after this.
        dispose();
    }
    catch (java.lang.Throwable ivjE)
    {
        handleException(ivjE);
    }
}
/**
 * Close the window after the Ok button was pressed.
 */
private void handleOkAction(ActionEvent e)
{
    try
    {
        dispose();
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
/**
 * Return the ButtonPanel property value.
 * @return java.awt.Panel
 */
private Panel getButtonPanel()
{
    if (buttonPanel == null)
    {
        try
        {
            buttonPanel = new Panel();
            buttonPanel.setName("ButtonPanel");
            buttonPanel.setLayout(new java.awt.FlowLayout());
            // The button is built here through its getter, so initConnections later attaches the
            // listener to this same instance.
            buttonPanel.add(getOkButton());
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return buttonPanel;
}
/**
 * Return the ContentsPane property value.
 * @return java.awt.Panel
 */
private Panel getContentsPane()
{
    if (contentsPane == null)
    {
        try
        {
            contentsPane = new Panel();
            contentsPane.setName("ContentsPane");
            contentsPane.setLayout(new java.awt.BorderLayout());
            contentsPane.setBackground(java.awt.Color.lightGray);
            // contentsPane is assigned before these calls, so getContentsPane returns it at once
            // instead of entering this block again.
            getContentsPane().add(getButtonPanel(), "South");
            getContentsPane().add(getMessagePanel(), "Center");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return contentsPane;
}
/**
 * Return the MessageLabel property value.
 * @return java.awt.Label
 */
private Label getMessageLabel()
{
    if (messageLabel == null)
    {
        try
        {
            messageLabel = new Label();
            messageLabel.setName("MessageLabel");
            messageLabel.setAlignment(java.awt.Label.CENTER);
            // Placeholder text, shown until popUp sets the caller's message.
            messageLabel.setText("This is the message text");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return messageLabel;
}
/**
 * Return the MessagePanel property value.
 * @return java.awt.Panel
 */
private Panel getMessagePanel()
{
    if (messagePanel == null)
    {
        try
        {
            messagePanel = new Panel();
            messagePanel.setName("MessagePanel");
            messagePanel.setLayout(new java.awt.BorderLayout());
            // messagePanel is already assigned, so this nested getter call returns the new panel
            // and does not recurse.
            getMessagePanel().add(getMessageLabel(), "Center");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return messagePanel;
}
/**
 * Return the OkButton property value.
 * @return java.awt.Button
 */
private Button getOkButton()
{
    if (okButton == null)
    {
        try
        {
            okButton = new Button();
            okButton.setName("OkButton");
            okButton.setLabel("Ok");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return okButton;
}
/**
 * Called whenever a component throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception)
{
}
/**
 * Initializes connections
 */
private void initConnections()
{
    // This runs from initialize after all components exist. Closing the window goes to
    // windowClosing, and the Ok button goes to actionPerformed.
    this.addWindowListener(this);
    getOkButton().addActionListener(this);
}
/**
 * Initializes the MessageBox.
 */
private void initialize()
{
    setName("MessageBox");
    setLayout(new java.awt.BorderLayout());
    // popUp calls pack after this, which replaces this size with the preferred size of the
    // contents; main keeps 307 by 156.
    setSize(307, 156);
    add(getContentsPane(), "Center");
    initConnections();
}
/**
 * Shows the message box for testing.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args)
{
    try
    {
        MessageBox aMessageBox;
        aMessageBox = new MessageBox();
        try
        {
            // The closer class is loaded by name and built through its Window constructor, with
            // this box as the only argument. Any failure, including a missing class, is ignored
            // and the box is shown anyway.
            Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
            Class[] parmTypes = { java.awt.Window.class };
            Object[] parms = { aMessageBox };
            Constructor aCtor = aCloserClass.getConstructor(parmTypes);
            aCtor.newInstance(parms);
        } 
        catch (java.lang.Throwable exception)
        {
        }
        aMessageBox.setVisible(true);
    }
    catch (java.lang.Throwable exception)
    {
        System.err.println("Exception occurred in main() of java.awt.Frame");
        exception.printStackTrace(System.out);
    }
}
/**
 * Pops up a message box with the specified title and message.
 */
public static void popUp(String title, String message)
{
    MessageBox frame = new MessageBox();
    frame.setTitle(title);
    frame.getMessageLabel().setText(message);
    // pack sizes the frame to fit the label's preferred size for the new text, so a long message
    // is not cut off by the initial size.
    frame.pack();
    // Showing a Frame does not block, so popUp returns while the box is still open.
    frame.show();
}
    public void windowActivated(WindowEvent e) {}
    public void windowClosed(WindowEvent e) {}
    public void windowClosing(WindowEvent e) { 
    // Only closings of this frame are acted on; the other window events fall to the empty methods.
    if( e.getSource() == this )
        handleWindowClosing( e );
    }
    public void windowDeactivated(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowOpened(WindowEvent e) {}
}
