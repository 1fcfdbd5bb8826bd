/*
 * Holds the display name of one search result, which SerchActivity takes from each matching line
 * after its code.
 */
package ng.exciting.weatherapp;

public class Serch_List_Item {
	
	String serch_item_name=null;

	public Serch_List_Item(String serch_itme_name){
		this.serch_item_name=serch_itme_name;
	}

	public String getSerch_item_name() {
		return serch_item_name;
	}

	public void setSerch_item_name(String serch_item_name) {
		this.serch_item_name = serch_item_name;
	}
	
	
	
	
}
