/*
 * Loads the default model data into the inherited data field during construction, but only when
 * enabled is true.
 */
package unnamed;

public class ServiceModel extends BaseModel{

    public boolean enabled;

    public ServiceModel(boolean enabled) {
        this.enabled = enabled;
        initModel();
    }

    public final void initModel(){
        if(enabled){
            data = ModelDataLoader.load(ModelDataKeys.DEFAULT);
        }
    }
}
