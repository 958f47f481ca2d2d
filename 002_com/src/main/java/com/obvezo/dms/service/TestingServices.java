package com.obvezo.dms.service;

import com.obvezo.dms.modelDetail.TypeModelDetail;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.workspace.EnumTaskOrigin;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.qualara.scoring.exception.MissingDataException;
import com.qualara.scoring.exception.ScoringException;
import com.qualara.scoring.provider.configuration.CfgItemException;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.simulation.ISimulationEngineConfiguration;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBException;

/**
 * Provides basic access to the scoring simulation engine API.  Provides methods to load a rule
 * or model (represented in a variety of forms), properly initialize it, and return a 
 * TestScoreResult containing the result of the rule or model.
 */
public interface TestingServices {

    /**
     * Initialize the Testing Services prior to performing any operations.
     * Note that destroy() should be called in the same class that called init()
     * to ensure the symmetry of object creation and destruction.
     * @param app PredictiveApplication
     * @param scoringSession scoring session ID
     * @throws ScoringException 
     */
    void init(PredictiveApplication app, String scoringSession) throws ScoringException;

    /**
     * Destroy the scoring session.  This performs cleanup of anything
     * set up during init().  It should
     * be called in the same class that called init to ensure object creation 
     * and destruction are symmetrical.
     * @throws ScoringException 
     */
    void destroy() throws ScoringException;
    
    /**
     * Returns the compiled (endpoint-specific) form of the input model.
     *
     * If secondary inputs are needed to create the CfgItem , they should be
     * specified in session-level, task-level, or endpoint-level factories.
     * 
     * @param is InputStream
     * @param app PredictiveApplication
     * @param projectId id of project
     * @param taskOrigin origin of the task
     * @return simulation engine configuration
     * @throws ScoringException
     * @throws CfgItemException 
     */
    public ISimulationEngineConfiguration createConfig(InputStream is, PredictiveApplication app,
                String projectId, EnumTaskOrigin taskOrigin) throws ScoringException, CfgItemException;

    
	/**
	 * @param rule rule
	 * @return simulation engine configuration
	 * @throws ScoringException
	 * @throws JAXBException
	 */
    public ISimulationEngineConfiguration createConfig(Rule rule) throws ScoringException, JAXBException;
		
    /**
     * Returns the configuration (endpoint-specific) form of the input rule set
     * read from the given stream.
     * 
     * If secondary inputs are needed to create the CfgItem , they should be
     * specified in session-level, task-level, or endpoint-level factories.
     * @param selectedRuleSetDirectory selected rule set directory
     * @param cfgItem configuration item
     * @return simulation engine configuration
     * @throws ScoringException
     */
    public ISimulationEngineConfiguration createConfig(String selectedRuleSetDirectory, InputStream cfgItem) throws ScoringException;

    /**
     * Closes any resources associated with the engine config.  This should be
     * called when done with the config to ensure the resources are closed when
     * they are no longer needed.
     * @param theConfig theConfig
     * @throws ScoringException 
     */
    public void releaseConfig(ISimulationEngineConfiguration theConfig) throws ScoringException;

    /**
     * Score the rule or model configured in the simulation engine configuration
     * using the values supplied in the List (dataRecords).
     *
     * @param theConfig ISimulationEngineConfiguration
     * @param dataRecords List of RequestInputTable
     * @return TestScoreResult
     * @throws MissingDataException 
     * @throws ScoringException 
     */
    public TestScoreResult score(ISimulationEngineConfiguration theConfig,
                                 List<RequestInputTable> dataRecords) throws MissingDataException, ScoringException;

    /**
	 * Returns the list of column names that will be returned from TestScoreResult when requesting OPEN format (detail with score fields).
	 * 
	 * @param detailDetails model detail
	 * @return list of column names
	 */
	public List<String> getDetailColumnNamesToReturnOnSummary(TypeModelDetail detailDetails);
		
	/**
	 * Get the list of required inputs for the session.
	 *  
	 * @param config config
	 * @param selectedTask selectedTask
	 * @return set of required inputs
	 * @throws ScoringException 
	 */
	public Set<String> getRequiredInputs(ISimulationEngineConfiguration config, String selectedTask) throws ScoringException;
}
