/*
 * Shows a fixed caption beside a label describing the observations' time interval. The text comes
 * from the periodField control or the inputInterval control, depending on the boolean usePeriod
 * control. initControl listens to those three controls and loads the caption.
 * propertyControlModified reads whichever source is active and passes it to
 * setTimeIntervalContent, which turns it into display text. The control value is the last computed
 * text; null, empty or "none" input maps to a resource string for no interval.
 */
package com.ibm.spss.ts.ui.controls;

import com.qualara.psapi.Copyright;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.extensions.common.ManagedSession;
import com.qualara.psapi.extensions.ui.ControlManager;
import com.qualara.psapi.extensions.ui.ExtensionObjectWindowHandle;
import com.qualara.psapi.extensions.ui.PropertyControlEvent;
import com.qualara.psapi.extensions.ui.spi.PropertyControl;
import com.qualara.psapi.extensions.ui.spi.PropertyControlListener;
import com.qualara.psapi.session.Session;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

@Copyright("\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Modeler Common\r\n\r\n© Copyright IBM Corp. 1994, 2015\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class TimeIntervalLabelControl extends JPanel implements PropertyControl, PropertyControlListener {

    private JLabel label = new JLabel();
    private JLabel timeInterval = new JLabel();
    private String labelValue = "";
    private String timeIntervalValue = "";
    /**
     * Set by initControl. Later methods read resources and control values through these three
     * fields, so initControl must run first.
     */
    private ManagedSession ms;
    private ControlManager cm;
    private ExtensionObjectWindowHandle eow;


    /**
     * Retrieves the field containing information about the period/timeInterval
     * of observations.
     * @return boolean value indicates which of the two to use
     *         true for period, false for timeInterval.
     */
    private Boolean getObservationType() {
        return (Boolean) cm.getControlValue("usePeriod");
    }

    public void initControl(String controlName,
            ExtensionObjectWindowHandle windowHandle, ManagedSession session) {
        this.ms = session;
        this.eow = windowHandle;
        this.cm = windowHandle.getControlManager();
        // Listening to all three controls updates the label whenever the source switches or the
        // active source's value changes.
        cm.addPropertyControlListener("inputInterval", this);
        cm.addPropertyControlListener("periodField", this);
        cm.addPropertyControlListener("usePeriod", this);
        labelValue = (String) eow.getExtensionObject().getExtension()
            .getResource("intervalText.LABEL", (Session) this.ms);
        label.setText(labelValue);
        add(label);
        add(timeInterval);

    }

    public JComponent getUIComponent() {
        return this;
    }

    public Object getControlValue() {
        return this.timeIntervalValue;
    }

    public void setTimeIntervalContent(Object value) {

        // Null, empty or any casing of "none" shows the no-interval resource text instead of the
        // value.
        if (!(value == null || value.toString().isEmpty()
            || value.toString().equalsIgnoreCase("none"))) {
            timeIntervalValue = value.toString();
            // An interval value is reduced to a unit and looked up as a resource; a period field
            // value is shown as given. Example: "HOURS_PER_DAY" contains HOUR and shows the
            // resource LabelControl.HOUR. Because HOUR is tested first, it wins over MINUTE and
            // SECOND. A value containing none of the three units is looked up under its own text.
            if (!getObservationType()) {
                if (timeIntervalValue.contains("HOUR")) {
                    timeIntervalValue = "HOUR";
                } else if (timeIntervalValue.contains("MINUTE")) {
                    timeIntervalValue = "MINUTE";
                } else if (timeIntervalValue.contains("SECOND")) {
                    timeIntervalValue = "SECOND";
                }
                timeIntervalValue = (String) eow.getExtensionObject().getExtension()
                    .getResource("LabelControl." + timeIntervalValue, (Session) this.ms);
            }
        } else {
            timeIntervalValue = (String) eow.getExtensionObject().getExtension()
                .getResource("TimeInterval_Enum.NONE.LABEL", (Session) this.ms);
        }
        timeInterval.setText(this.timeIntervalValue);
    }

    public void setControlValue(Object value) {

        // Unlike setTimeIntervalContent, this uses the value directly, with no unit reduction or
        // resource lookup.
        if (!(value == null || value.toString().isEmpty()
            || value.toString().equalsIgnoreCase("none"))) {

            timeIntervalValue = value.toString();
            timeInterval.setText(this.timeIntervalValue);

        } else {
            timeIntervalValue = (String) eow.getExtensionObject().getExtension()
                .getResource("TimeInterval_Enum.NONE.LABEL", (Session) this.ms);
        }

    }

    /**
     * The displayed text follows control events, not the data model.
     */
    public void dataModelUpdated(DataModel model) {

    }

    public void setControlEnabled(boolean enabled) {
        label.setEnabled(enabled);
        timeInterval.setEnabled(enabled);
    }

    /**
     * Overridden so that enabling or disabling the panel also does the same to both labels.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setControlEnabled(enabled);
    }

    public boolean isControlEnabled() {
        // The control counts as enabled only when both labels are enabled.
        return label.isEnabled() && timeInterval.isEnabled();
    }

    public void disposeControl() {
    }

    public void propertyControlModified(PropertyControlEvent event) {

        Object timeInterval = null;
        final String propertyName = event.getProperty().toString();

        // Two separate checks. A usePeriod change refreshes from whichever source it now selects,
        // while an inputInterval or periodField change refreshes only if that control is the
        // active source. The interval value is uppercased before setTimeIntervalContent looks for
        // HOUR, MINUTE or SECOND in it.
        if ((propertyName.equals("usePeriod") || propertyName.equals("inputInterval")) && !(Boolean) getObservationType()) {
            timeInterval = cm.getControlValue("inputInterval").toString().toUpperCase();
            setTimeIntervalContent(timeInterval);
        }

        if ((propertyName.equals("usePeriod") || propertyName.equals("periodField")) && getObservationType()) {
            timeInterval = cm.getControlValue("periodField");
            setTimeIntervalContent(timeInterval);
        }
    }

}
