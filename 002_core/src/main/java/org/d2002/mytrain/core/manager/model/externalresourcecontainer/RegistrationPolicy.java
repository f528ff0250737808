package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.swt.job.JobAnyWhere;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Decides, for each registration that meets an already registered resource, whether it is reused
 * or replaced: a fixed policy, or a question to the user (through the monitor of the job).
 */
public class RegistrationPolicy {

	private ERegistrationPolicy policy;
	private IProgressMonitor monitor;

	public RegistrationPolicy(ERegistrationPolicy policy) {
		this.policy = policy;
	}

	/**
	 * The user is asked for each resource already registered.
	 */
	public RegistrationPolicy(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * @param existing the resource already registered under the same name and category
	 */
	public ERegistrationPolicy getPolicy(ExternalResourceDescriptor existing) {
		if (policy != null) {
			return policy;
		}
		return JobAnyWhere.openQuestion(monitor, "MyTrain", "Le fichier %s existe déjà dans la catégorie %s.\nVoulez vous le remplacer ?",
				existing.getName(), existing.getCategory()) ? ERegistrationPolicy.REPLACE : ERegistrationPolicy.REUSE;
	}
}
