package ng.exciting.weatherapp;

/**
 * One item of the main screen's share grid: the image its button shows.
 */
public class GridView_Custom_Sheres_Item {
	int img;

	public GridView_Custom_Sheres_Item(int img) {
		this.img = img;
	}
}
