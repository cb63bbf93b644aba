package com.torvatec.swt.fstool.gui.panels;

import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.DevelopJob;
import com.torvatec.swt.fstool.gui.DevelopJobListModel;
import com.torvatec.swt.fstool.gui.FsTool;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Panel of the development jobs: the selected jobs run in list order through FsTool.executeJobs.
 */
public class DevelopPanel extends JPanel {

    private final ResourceBundle rb = ResourceBundle.getBundle("messages");
    private final FsTool fsTool;
    private final DevelopJobListModel jobListModel = new DevelopJobListModel();
    private final JList jobList = new JList(jobListModel);
    private final JButton executeButton = new JButton();
    private final JTextField fscTextField = new JTextField();
    private final JTextField fscsCertTextField = new JTextField();

    public DevelopPanel(FsTool fsTool) {
        this.fsTool = fsTool;
        String[] jobs = {DevelopJob.GET_STATUS, DevelopJob.STORE_FSC, DevelopJob.GET_FSC, DevelopJob.CHECK_FSC,
                DevelopJob.DISABLE_FSC, DevelopJob.STORE_FSCS_CERT, DevelopJob.GET_FSCS_CERT, DevelopJob.CHECK_FSCS_CERT,
                DevelopJob.STORE_SIG_CERT, DevelopJob.GET_SIG_CERT, DevelopJob.CHECK_SIG_CERT, DevelopJob.GET_ROOT_CERT,
                DevelopJob.GET_SIG_ID, DevelopJob.WRITE_DATA_BY_IDENTIFIER_VIN, DevelopJob.READ_DATA_BY_IDENTIFIER_VIN,
                DevelopJob.GET_KEY_FACTOR, DevelopJob.PERIODICAL_CHECK, DevelopJob.GET_SOFTWARE_ID,
                DevelopJob.GET_SOFTWARE_ID_FUNCTIONAL};
        for (int i = 0; i < jobs.length; i++) {
            jobListModel.add(jobs[i]);
        }
        initComponents();
        DataModel.getInstance().writeDevelopInfoFsc(fscTextField, true);
        DataModel.getInstance().writeDevelopInfoFSCSCert(fscsCertTextField, true);
        DataModel.getInstance().registerGuiComponent(DataModel.DEVELOP_EXECUTE_JOB_LIST_GUI_INDEX, jobList);
        DataModel.getInstance().registerGuiComponent(DataModel.DEVELOP_EXECUTE_JOB_BUTTON_GUI_INDEX, executeButton);
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        JPanel info = new JPanel(new GridLayout(2, 2));
        info.setBorder(BorderFactory.createTitledBorder(rb.getString("develop.info")));
        info.add(new JLabel(rb.getString("function.info.fsc")));
        fscTextField.setEditable(false);
        info.add(fscTextField);
        info.add(new JLabel(rb.getString("function.info.fscs.cert")));
        fscsCertTextField.setEditable(false);
        info.add(fscsCertTextField);
        add(info, BorderLayout.NORTH);

        jobList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JScrollPane listPane = new JScrollPane(jobList);
        listPane.setBorder(BorderFactory.createTitledBorder(rb.getString("develop.jobs")));
        add(listPane, BorderLayout.CENTER);

        executeButton.setText(rb.getString("develop.execute.button"));
        executeButton.addActionListener(e -> executeSelectedJobs());
        JPanel buttons = new JPanel();
        buttons.add(executeButton);
        add(buttons, BorderLayout.SOUTH);
    }

    private void executeSelectedJobs() {
        Object[] selected = jobList.getSelectedValues();
        if (selected.length > 0) {
            fsTool.executeJobs(selected);
        }
    }
}
