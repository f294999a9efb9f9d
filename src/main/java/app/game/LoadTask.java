package app.game;

import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
	public final AssetTask task;

	public LoadTask(AssetTask assetTask) {
		task = assetTask;
	}

	@Override
	public final Object call() {
		// A cancelled task returns at once without resolving or loading.
		if (!task.cancelled) {
			AsyncAssetLoader asyncLoader = (AsyncAssetLoader) task.loader;
			// When dependencies are found, they are deduplicated and handed to the manager, and
			// the call returns before loading. loadAsync runs only once dependencies are loaded or
			// none exist.
			if (!task.dependenciesLoaded) {
				// The file is resolved once and cached on the descriptor.
				task.dependencies = asyncLoader.getDependencies(task.descriptor.fileName, task.descriptor.file != null ? task.descriptor.file : (task.descriptor.file = task.loader.resolve(task.descriptor.fileName)), task.descriptor.params);
				if (task.dependencies != null) {
					AssetTask.removeDuplicates(task.dependencies);
					task.manager.injectDependencies(task.descriptor.fileName, task.dependencies);
					return null;
				}
			}

			AssetCache cache = task.manager;
			asyncLoader.loadAsync(cache, task.descriptor.fileName, task.descriptor.file != null ? task.descriptor.file : (task.descriptor.file = task.loader.resolve(task.descriptor.fileName)), task.descriptor.params);
			task.asyncDone = true;
		}

		return null;
	}
}
