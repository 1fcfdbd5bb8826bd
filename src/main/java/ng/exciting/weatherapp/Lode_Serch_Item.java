/*
 * Holds one mutable string, set when the item is built and then read or replaced through its
 * getter and setter.
 */
package ng.exciting.weatherapp;

public class Lode_Serch_Item {
    String Lode_Serch_name;

    public Lode_Serch_Item(String lode_Serch_name) {
        Lode_Serch_name = lode_Serch_name;
    }

    public String getLode_Serch_name() {
        return Lode_Serch_name;
    }

    public void setLode_Serch_name(String lode_Serch_name) {
        Lode_Serch_name = lode_Serch_name;
    }
}
