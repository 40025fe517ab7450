/*
 * Repeats its child samplers for as long as samples succeed, and stops handing them out once one
 * fails. Sample events record each result's success flag. Both next and nextIsNull read that flag
 * before they return a child or rewind to the first one.
 */
package com.telnodor.jm.control;

import java.io.Serializable;

import org.apache.jmeter.control.GenericController;
import org.apache.jmeter.control.NextIsNullException;
import org.apache.jmeter.control.TransactionSampler;
import org.apache.jmeter.samplers.SampleEvent;
import org.apache.jmeter.samplers.SampleListener;
import org.apache.jmeter.samplers.Sampler;

public class UntilController extends GenericController implements SampleListener, Serializable {
    private static final long serialVersionUID = -2902351373465528896L;

    private transient boolean lastSampleStatus;

    private transient Sampler lastSampler = null;

    /**
     * @see org.apache.jmeter.control.GenericController#nextIsNull()
     */
    @Override
    protected Sampler nextIsNull() throws NextIsNullException {

        if(!isLastSampleOK()) {
            return null;
        }
        // All children have run and the last sample passed, so the controller rewinds and starts
        // the next pass.
        reInitialize();
        return super.next();
    }

    @Override
    public Sampler next() {
        if(!isLastSampleOK()) {
            // When the failing sampler belongs to a transaction, that transaction's controller
            // must also end its loop, not only this one.
            if (lastSampler instanceof TransactionSampler) {
                ((TransactionSampler)lastSampler).getTransactionController().triggerEndOfLoop();
            }
            super.triggerEndOfLoop();
            // reset sub controllers so the loop can start over cleanly
            super.initializeSubControllers();
            return null;
        } else {
            lastSampler = super.next();
            return lastSampler;
        }
    }

    /*
     * Record whether the last sample was successful
     */
    public void sampleOccurred(SampleEvent sampleEvent) {
        this.lastSampleStatus = sampleEvent.getResult().isSuccessful();
    }

    private boolean isLastSampleOK() {
        // On the first child no sample has been recorded yet, so the flag is forced to true and
        // the first pass can run.
        if(isFirst()) {
            lastSampleStatus = true; //init with dummy sampler succesful sample information
        }
        return lastSampleStatus;
    }

    public void sampleStarted(SampleEvent se) {}

    public void sampleStopped(SampleEvent se) {}
}
