package app.view.contract;

//Marker interface with no methods
public interface ActionListener {
}
