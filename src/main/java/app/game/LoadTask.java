/*
 * Runs the background step of one asset load; a cancelled task does nothing. On the first pass it
 * asks the loader for dependencies, and if there are any it registers them with the manager and
 * returns without loading. Otherwise, or once dependenciesLoaded is set, it calls loadAsync and
 * marks asyncDone.
 */
package app.game;

import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
	public final AssetTask task;

	public LoadTask(AssetTask assetTask) {
		task = assetTask;
	}

	@Override
	public final Object call() {
		if (!task.cancelled) {
			ResourceLoaderBase asyncLoader = (ResourceLoaderBase) task.loader;
			if (!task.dependenciesLoaded) {
				// The source is resolved through the loader only once and stored on the
				// descriptor, so later passes reuse it.
				task.dependencies = asyncLoader.getDependencies(task.descriptor.path, task.descriptor.source != null ? task.descriptor.source : (task.descriptor.source = task.loader.resolve(task.descriptor.path)), task.descriptor.loader);
				if (task.dependencies != null) {
					AssetTask.removeDuplicates(task.dependencies);
					task.manager.injectDependencies(task.descriptor.path, task.dependencies);
					return null;
				}
			}

			AssetCache cache = task.manager;
			asyncLoader.loadAsync(cache, task.descriptor.path, task.descriptor.source != null ? task.descriptor.source : (task.descriptor.source = task.loader.resolve(task.descriptor.path)), task.descriptor.loader);
			task.asyncDone = true;
		}

		return null;
	}
}
