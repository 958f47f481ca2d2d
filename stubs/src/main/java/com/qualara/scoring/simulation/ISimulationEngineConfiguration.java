// Stand-in for the scoring engine's configuration of one model: build, start, score, stop, release.
package com.qualara.scoring.simulation;

import com.qualara.data.service.schema.jaxb.TableType;
import com.qualara.scoring.exception.MissingDataException;
import com.qualara.scoring.exception.ScoringException;
import com.qualara.scoring.schema.v2.jaxb.MetadataResult;
import com.qualara.scoring.schema.v2.jaxb.RequestInputTable;
import com.qualara.scoring.schema.v2.jaxb.ScoreResult;
import java.util.List;

public interface ISimulationEngineConfiguration {
    void buildConfigurationDetailsV2(ModelSimulation model) throws ScoringException;

    void startSimulationConfiguration() throws ScoringException;

    MetadataResult getMetadataV2() throws ScoringException;

    /** Fails with MissingDataException when an input of a row has no value. */
    ScoreResult getScoreResult(List<RequestInputTable> inputs, List<TableType> contextData)
            throws MissingDataException, ScoringException;

    void stopSimulationConfiguration() throws ScoringException;

    void releaseConfiguration() throws ScoringException;
}
