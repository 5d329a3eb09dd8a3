/*
 * Builds the binary ObjectBox model for the SignatureInfo entity, and a store builder that uses
 * it. getModel sets the model-wide last entity, index and relation ids. It then has
 * buildEntitySignatureInfo add the entity with its fourteen properties, taking each property id
 * from the matching SignatureInfo_ field so the model and the entity metadata agree. builder wraps
 * those model bytes and registers SignatureInfo_.__INSTANCE, leaving the rest of the store setup
 * to the caller.
 */
package com.huawei.commonlib.network.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;

public class MyObjectBox {

    public static void buildEntitySignatureInfo(ModelBuilder modelBuilder) {
        EntityBuilder entityBuilder = modelBuilder.entity("SignatureInfo");
        // Entity id 1 matches SignatureInfo_.__ENTITY_ID. The last property id 14 and its uid are
        // the same pair given to needSign below, which has the highest property id, so adding a
        // property means raising this pair as well.
        entityBuilder.id(1, 5028820050352820605L).lastPropertyId(14, 2649410538283263299L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6)
                .id(SignatureInfo_.id.id, 5412331934184546215L)
                .flags(1);

        entityBuilder.property("userId", 9)
                .id(SignatureInfo_.userId.id, 4487125672124748720L);

        entityBuilder.property("serviceCountry", 9)
                .id(SignatureInfo_.serviceCountry.id, 5779491656395247014L);

        entityBuilder.property("isBind", 1)
                .id(SignatureInfo_.isBind.id, 1053084677119779259L)
                .flags(4);

        entityBuilder.property("isAgree", 1)
                .id(SignatureInfo_.isAgree.id, 5374113692316198945L)
                .flags(4);

        entityBuilder.property("agrType", 9)
                .id(SignatureInfo_.agrType.id, 4088811795005436587L);

        entityBuilder.property("country", 9)
                .id(SignatureInfo_.country.id, 7840468530228921695L);

        entityBuilder.property("branchId", 9)
                .id(SignatureInfo_.branchId.id, 7678605775040187358L);

        entityBuilder.property("language", 9)
                .id(SignatureInfo_.language.id, 6768631817852705535L);

        entityBuilder.property("contentTag", 9)
                .id(SignatureInfo_.contentTag.id, 921378527686787810L);

        entityBuilder.property("version", 9)
                .id(SignatureInfo_.version.id, 7444109901090159291L);

        entityBuilder.property("newestVersion", 9)
                .id(SignatureInfo_.newestVersion.id, 932867423308665932L);

        entityBuilder.property("signTime", 9)
                .id(SignatureInfo_.signTime.id, 7949233946515753144L);

        entityBuilder.property("needSign", 1)
                .id(SignatureInfo_.needSign.id, 2649410538283263299L)
                .flags(4);

        // Closes the entity definition; getModel calls build only after this method has returned.
        entityBuilder.entityDone();
    }

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(getModel());
        boxStoreBuilder.entity(SignatureInfo_.__INSTANCE);
        return boxStoreBuilder;
    }

    public static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(3, 99303700076265629L);
        // No indexes or relations are defined, so both last ids are left at zero.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntitySignatureInfo(modelBuilder);
        return modelBuilder.build();
    }
}
