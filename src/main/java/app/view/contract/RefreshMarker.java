package app.view.contract;

/**
 * An empty marker interface
 * */
public interface RefreshMarker {
}
