package model;

/**
 * One entry of the home screen's category list: {name, img, url}.
 */
public class Category {
    public String name;
    public String img;
    public String url;
}
