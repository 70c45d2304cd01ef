package app.view.contract;

/**
 * Marker interface
 * */
public interface SelectionMarker {
}
