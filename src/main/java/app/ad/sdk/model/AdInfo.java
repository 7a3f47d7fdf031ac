package app.ad.sdk.model;

public class AdInfo {
    public String name;
    public String[] values;
    public int code;
    public String description;

    public AdInfo(String name, String[] values, int code, String description) {
        this.name = name;
        this.values = values;
        this.code = code;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String[] getValues() {
        return values;
    }

    public String getDescription() {
        return description;
    }

    public int getAnswerIndex() {
        return code;
    }
}
