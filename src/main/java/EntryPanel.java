/*
 * Builds a two-column form of labels and text fields and moves values between it and an Entry
 * object. Each label and field is built lazily by its own private getter: the first call creates
 * it, and later calls return the same instance. initialize() calls every getter once to place the
 * components on a GridBagLayout. setEntry copies an Entry's strings into the fields, and getEntry
 * copies the field text back into the held Entry, creating one if none is set. Both methods share
 * the one held entry, so getEntry changes the object last passed to setEntry in place rather than
 * returning a copy.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;

/**
 * EntryPanel is a gridbag-laid-out panel containing
 * labels and fields to represent the fields in an Entry object.
 *
 */
class EntryPanel extends Panel
{
    /**
     * Each component stays null until its getter first builds it, so code should reach the
     * components through the getters and not by reading these fields directly.
     */
    private TextField companyField = null;
    private Label companyLabel = null;
    private TextField emailField = null;
    private Label emailLabel = null;
    private TextField firstNameField = null;
    private Label firstNameLabel = null;
    private TextField idField = null;
    private Label idLabel = null;
    private TextField lastNameField = null;
    private Label lastNameLabel = null;
    private TextField titleField = null;
    private Label titleLabel = null;

    /* The entry shown in the panel. */
    private Entry entry; 

/**
 * Creates the panel and lays out its labels and fields.
 */
public EntryPanel()
{
    super();
    // initialize() calls every getter, so after this constructor all twelve components exist and
    // have been added to the panel with their grid positions.
    initialize();
}
/**
 * Creates an empty panel with the given layout; no fields are added.
 * @param layout_param java.awt.LayoutManager
 */
public EntryPanel(LayoutManager layout_param)
{
    // initialize() is not called, so the panel shows nothing and the caller controls the layout.
    // getEntry and setEntry still run, because the getters build the text fields on demand, but
    // those fields are never added to the panel.
    super(layout_param);
}
/**
 * Return the CompanyField property value.
 * @return java.awt.TextField
 */
private TextField getCompanyField()
{
    // The null check makes construction happen once. If a setter throws, handleException drops the
    // error and the partly configured field is still returned; the result is null only when the
    // TextField constructor itself failed.
    if (companyField == null)
    {
        try
        {
            companyField = new TextField();
            companyField.setName("CompanyField");
            // Forty columns sets the preferred width GridBagLayout uses for this cell. Column 1 is
            // as wide as its widest field, so these 40-column fields set the width of the whole
            // field column.
            companyField.setColumns(40);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return companyField;
}
/**
 * Return the CompanyLabel property value.
 * @return java.awt.Label
 */
private Label getCompanyLabel()
{
    if (companyLabel == null)
    {
        try
        {
            companyLabel = new Label();
            companyLabel.setName("CompanyLabel");
            companyLabel.setText("Company:");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return companyLabel;
}
/**
 * Return the EmailField property value.
 * @return java.awt.TextField
 */
private TextField getEmailField()
{
    if (emailField == null)
    {
        try
        {
            emailField = new TextField();
            emailField.setName("EmailField");
            emailField.setColumns(40);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return emailField;
}
/**
 * Return the EmailLabel property value.
 * @return java.awt.Label
 */
private Label getEmailLabel()
{
    if (emailLabel == null)
    {
        try
        {
            emailLabel = new Label();
            emailLabel.setName("EmailLabel");
            emailLabel.setText("E-mail:");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return emailLabel;
}
/**
 * Return the Entry property value.
 * @return Entry
 */
public Entry getEntry()
{
    // If there is no initialized entity, create one.
    if (entry == null)
        entry = new Entry();

    // Every call overwrites all six Entry fields with the current text, so the user's edits reach
    // the Entry only when this method is called.
    entry.id = getIdField().getText();
    entry.first_name = getFirstNameField().getText();
    entry.last_name = getLastNameField().getText();
    // The id is read back as well. Because the id field is not editable, it holds whatever
    // setEntry last placed there, or its initial text if setEntry never filled it.
    entry.title = getTitleField().getText();
    entry.company = getCompanyField().getText();
    entry.e_mail = getEmailField().getText();

    return entry;
}
/**
 * Return the FirstNameField property value.
 * @return java.awt.TextField
 */
private TextField getFirstNameField()
{
    if (firstNameField == null)
    {
        try
        {
            firstNameField = new TextField();
            firstNameField.setName("FirstNameField");
            // The name fields are 30 columns, narrower than the 40-column field cells, so the WEST
            // anchor leaves them flush left with spare space on their right.
            firstNameField.setColumns(30);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return firstNameField;
}
/**
 * Return the FirstNameLabel property value.
 * @return java.awt.Label
 */
private Label getFirstNameLabel()
{
    if (firstNameLabel == null)
    {
        try
        {
            firstNameLabel = new Label();
            firstNameLabel.setName("FirstNameLabel");
            firstNameLabel.setText("First Name:");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return firstNameLabel;
}
/**
 * Return the IdField property value.
 * @return java.awt.TextField
 */
private TextField getIdField()
{
    if (idField == null)
    {
        try
        {
            idField = new TextField();
            idField.setName("IdField");
            // Read-only: the id comes in only through setEntry, and getEntry still copies it back,
            // so it passes through the panel unchanged.
            idField.setEditable(false);
            // Five columns keeps the id short. It sits at the left of a cell as wide as the
            // 40-column fields, because of the WEST anchor.
            idField.setColumns(5);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return idField;
}
/**
 * Return the IdLabel property value.
 * @return java.awt.Label
 */
private Label getIdLabel()
{
    if (idLabel == null)
    {
        try
        {
            idLabel = new Label();
            idLabel.setName("IdLabel");
            idLabel.setText("Id:");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return idLabel;
}
/**
 * Return the LastNameField property value.
 * @return java.awt.TextField
 */
private TextField getLastNameField()
{
    if (lastNameField == null)
    {
        try
        {
            lastNameField = new TextField();
            lastNameField.setName("LastNameField");
            lastNameField.setColumns(30);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return lastNameField;
}
/**
 * Return the LastNameLabel property value.
 * @return java.awt.Label
 */
private Label getLastNameLabel()
{
    if (lastNameLabel == null)
    {
        try
        {
            lastNameLabel = new Label();
            lastNameLabel.setName("LastNameLabel");
            lastNameLabel.setText("Last Name:");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return lastNameLabel;
}
/**
 * Return the TitleField property value.
 * @return java.awt.TextField
 */
private TextField getTitleField()
{
    if (titleField == null)
    {
        try
        {
            titleField = new TextField();
            titleField.setName("TitleField");
            titleField.setColumns(40);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return titleField;
}
/**
 * Return the TitleLabel property value.
 * @return java.awt.Label
 */
private Label getTitleLabel()
{
    if (titleLabel == null)
    {
        try
        {
            titleLabel = new Label();
            titleLabel.setName("TitleLabel");
            titleLabel.setText("Title:");
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return titleLabel;
}
/**
 * Called whenever a component throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception)
{
}
/**
 * Sets up the panel and lays out its labels and fields.
 */
private void initialize()
{
    // Create parms for the gridbag
    java.awt.GridBagConstraints constraintsIdField;
    java.awt.GridBagConstraints constraintsLastNameField;
    java.awt.GridBagConstraints constraintsFirstNameField;
    java.awt.GridBagConstraints constraintsTitleField;
    java.awt.GridBagConstraints constraintsCompanyField;
    java.awt.GridBagConstraints constraintsEmailField;
    java.awt.GridBagConstraints constraintsIdLabel;
    java.awt.GridBagConstraints constraintsLastNameLabel;
    java.awt.GridBagConstraints constraintsFirstNameLabel;
    java.awt.GridBagConstraints constraintsTitleLabel;
    java.awt.GridBagConstraints constraintsCompanyLabel;
    java.awt.GridBagConstraints constraintsEmailLabel;

    constraintsIdField = new java.awt.GridBagConstraints();
    constraintsLastNameField = new java.awt.GridBagConstraints();
    constraintsFirstNameField = new java.awt.GridBagConstraints();
    constraintsTitleField = new java.awt.GridBagConstraints();
    constraintsCompanyField = new java.awt.GridBagConstraints();
    constraintsEmailField = new java.awt.GridBagConstraints();
    constraintsIdLabel = new java.awt.GridBagConstraints();
    constraintsLastNameLabel = new java.awt.GridBagConstraints();
    constraintsFirstNameLabel = new java.awt.GridBagConstraints();
    constraintsTitleLabel = new java.awt.GridBagConstraints();
    constraintsCompanyLabel = new java.awt.GridBagConstraints();
    constraintsEmailLabel = new java.awt.GridBagConstraints();

    setName("EntryPanel");
    // Grid positions are set per component below, so the order of the add calls does not decide
    // where anything appears.
    setLayout(new java.awt.GridBagLayout());
    setBackground(java.awt.Color.lightGray);
    // This is only a starting size. main copies it to the test frame, and a parent container's
    // layout may resize the panel.
    setSize(362, 177);

    // Fields go in column 1 on rows 0 to 5, in the order Id, Last Name, First Name, Title,
    // Company, E-mail. The labels later use the same gridy values in column 0, so each label lines
    // up with its field by row number alone.
    constraintsIdField.gridx = 1; constraintsIdField.gridy = 0;
    constraintsIdField.gridwidth = 1; constraintsIdField.gridheight = 1;
    // WEST left-aligns any component narrower than its cell; without it GridBagLayout would center
    // the shorter fields and labels.
    constraintsIdField.anchor = java.awt.GridBagConstraints.WEST;
    // With every weightx and weighty at 0, no cell takes extra space. GridBagLayout then keeps the
    // grid at its preferred size and centers it inside a larger panel.
    constraintsIdField.weightx = 0.0;
    constraintsIdField.weighty = 0.0;
    // Fields get 4 pixels above and 4 to their right, and labels get 4 above and 4 to their left.
    // The form thus has a 4 pixel margin on both outer edges and no inset between a label and its
    // field.
    constraintsIdField.insets = new java.awt.Insets(4, 0, 0, 4);
    add( getIdField(), constraintsIdField);

    constraintsLastNameField.gridx = 1; constraintsLastNameField.gridy = 1;
    constraintsLastNameField.gridwidth = 1; constraintsLastNameField.gridheight = 1;
    constraintsLastNameField.anchor = java.awt.GridBagConstraints.WEST;
    constraintsLastNameField.weightx = 0.0;
    constraintsLastNameField.weighty = 0.0;
    constraintsLastNameField.insets = new java.awt.Insets(4, 0, 0, 4);
    add( getLastNameField(), constraintsLastNameField);

    constraintsFirstNameField.gridx = 1; constraintsFirstNameField.gridy = 2;
    constraintsFirstNameField.gridwidth = 1; constraintsFirstNameField.gridheight = 1;
    constraintsFirstNameField.anchor = java.awt.GridBagConstraints.WEST;
    constraintsFirstNameField.weightx = 0.0;
    constraintsFirstNameField.weighty = 0.0;
    constraintsFirstNameField.insets = new java.awt.Insets(4, 0, 0, 4);
    add( getFirstNameField(), constraintsFirstNameField);

    constraintsTitleField.gridx = 1; constraintsTitleField.gridy = 3;
    constraintsTitleField.gridwidth = 1; constraintsTitleField.gridheight = 1;
    constraintsTitleField.anchor = java.awt.GridBagConstraints.WEST;
    constraintsTitleField.weightx = 0.0;
    constraintsTitleField.weighty = 0.0;
    constraintsTitleField.insets = new java.awt.Insets(4, 0, 0, 4);
    add( getTitleField(), constraintsTitleField);

    constraintsCompanyField.gridx = 1; constraintsCompanyField.gridy = 4;
    constraintsCompanyField.gridwidth = 1; constraintsCompanyField.gridheight = 1;
    constraintsCompanyField.anchor = java.awt.GridBagConstraints.WEST;
    constraintsCompanyField.weightx = 0.0;
    constraintsCompanyField.weighty = 0.0;
    constraintsCompanyField.insets = new java.awt.Insets(4, 0, 0, 4);
    add( getCompanyField(), constraintsCompanyField);

    constraintsEmailField.gridx = 1; constraintsEmailField.gridy = 5;
    constraintsEmailField.gridwidth = 1; constraintsEmailField.gridheight = 1;
    constraintsEmailField.anchor = java.awt.GridBagConstraints.WEST;
    constraintsEmailField.weightx = 0.0;
    constraintsEmailField.weighty = 0.0;
    constraintsEmailField.insets = new java.awt.Insets(4, 0, 0, 4);
    add( getEmailField(), constraintsEmailField);

    // The label column is as wide as its widest label, so shorter labels such as the one for Id
    // leave space before their field.
    constraintsIdLabel.gridx = 0; constraintsIdLabel.gridy = 0;
    constraintsIdLabel.gridwidth = 1; constraintsIdLabel.gridheight = 1;
    constraintsIdLabel.anchor = java.awt.GridBagConstraints.WEST;
    constraintsIdLabel.weightx = 0.0;
    constraintsIdLabel.weighty = 0.0;
    constraintsIdLabel.insets = new java.awt.Insets(4, 4, 0, 0);
    add( getIdLabel(), constraintsIdLabel);

    constraintsLastNameLabel.gridx = 0; constraintsLastNameLabel.gridy = 1;
    constraintsLastNameLabel.gridwidth = 1; constraintsLastNameLabel.gridheight = 1;
    constraintsLastNameLabel.anchor = java.awt.GridBagConstraints.WEST;
    constraintsLastNameLabel.weightx = 0.0;
    constraintsLastNameLabel.weighty = 0.0;
    constraintsLastNameLabel.insets = new java.awt.Insets(4, 4, 0, 0);
    add( getLastNameLabel(), constraintsLastNameLabel);

    constraintsFirstNameLabel.gridx = 0; constraintsFirstNameLabel.gridy = 2;
    constraintsFirstNameLabel.gridwidth = 1; constraintsFirstNameLabel.gridheight = 1;
    constraintsFirstNameLabel.anchor = java.awt.GridBagConstraints.WEST;
    constraintsFirstNameLabel.weightx = 0.0;
    constraintsFirstNameLabel.weighty = 0.0;
    constraintsFirstNameLabel.insets = new java.awt.Insets(4, 4, 0, 0);
    add( getFirstNameLabel(), constraintsFirstNameLabel);

    constraintsTitleLabel.gridx = 0; constraintsTitleLabel.gridy = 3;
    constraintsTitleLabel.gridwidth = 1; constraintsTitleLabel.gridheight = 1;
    constraintsTitleLabel.anchor = java.awt.GridBagConstraints.WEST;
    constraintsTitleLabel.weightx = 0.0;
    constraintsTitleLabel.weighty = 0.0;
    constraintsTitleLabel.insets = new java.awt.Insets(4, 4, 0, 0);
    add( getTitleLabel(), constraintsTitleLabel);

    constraintsCompanyLabel.gridx = 0; constraintsCompanyLabel.gridy = 4;
    constraintsCompanyLabel.gridwidth = 1; constraintsCompanyLabel.gridheight = 1;
    constraintsCompanyLabel.anchor = java.awt.GridBagConstraints.WEST;
    constraintsCompanyLabel.weightx = 0.0;
    constraintsCompanyLabel.weighty = 0.0;
    constraintsCompanyLabel.insets = new java.awt.Insets(4, 4, 0, 0);
    add( getCompanyLabel(), constraintsCompanyLabel);

    constraintsEmailLabel.gridx = 0; constraintsEmailLabel.gridy = 5;
    constraintsEmailLabel.gridwidth = 1; constraintsEmailLabel.gridheight = 1;
    constraintsEmailLabel.anchor = java.awt.GridBagConstraints.WEST;
    constraintsEmailLabel.weightx = 0.0;
    constraintsEmailLabel.weighty = 0.0;
    constraintsEmailLabel.insets = new java.awt.Insets(4, 4, 0, 0);
    add( getEmailLabel(), constraintsEmailLabel);
}
/**
 * Shows the panel in a frame for testing.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args)
{
    try
    {
        java.awt.Frame frame;
        try
        {
            // The test frame class is looked up by name, so this compiles and runs without it. Any
            // failure to load or create it falls back to a plain Frame below.
            Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
            frame = (java.awt.Frame)aFrameClass.newInstance();
        } 
        catch (java.lang.Throwable exception)
        {
             frame = new java.awt.Frame();
        }

        EntryPanel aEntryPanel;
        aEntryPanel = new EntryPanel();
        // Frame uses BorderLayout by default, so the "Center" constraint gives the panel the
        // frame's central region.
        frame.add("Center", aEntryPanel);

        // The frame takes the 362 by 177 size set in initialize, since the panel is never packed
        // or laid out before this call.
        frame.setSize(aEntryPanel.getSize());
        frame.setVisible(true);
    }
    catch (java.lang.Throwable exception)
    {
        System.err.println("Exception occurred in main() of java.awt.Panel");
        exception.printStackTrace(System.out);
    }
}
/**
 * Sets the entity for the view and shows its values in the fields.
 */
public void setEntry(Entry value)
{
    // The reference is stored even when it is null. A null value leaves the field text as it was,
    // and the next getEntry then builds a new Entry from that text.
    entry = value;

    if (value != null)
    {
        // Each Entry string goes to setText as is, in the same field order getEntry reads them
        // back, so a setEntry followed by getEntry returns the same strings.
        getIdField().setText(value.id);
        getFirstNameField().setText(value.first_name);
        getLastNameField().setText(value.last_name);
        getTitleField().setText(value.title);
        getCompanyField().setText(value.company);
        getEmailField().setText(value.e_mail);
    }
}
}
